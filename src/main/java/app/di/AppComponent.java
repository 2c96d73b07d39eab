package app.di;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import ca.jalsaro.delist.common.App;
import ca.jalsaro.delist.common.MainActivity;
import ca.jalsaro.delist.room.CollectionDatabase;
import ca.jalsaro.delist.screens.backup_restore.BackupRestoreFragment;
import ca.jalsaro.delist.screens.backup_restore.BackupRestoreViewModel;
import ca.jalsaro.delist.screens.collection_detail.CollectionDetailFragment;
import ca.jalsaro.delist.screens.collection_editor.CollectionEditorFragment;
import ca.jalsaro.delist.screens.collection_list.CollectionListFragment;
import ca.jalsaro.delist.screens.collection_list.CollectionListViewModel;

import app.model.Repository;

import d.n.b0;
import d.n.z;
import d.s.o;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Root of the component graph; nested components keep a reference back to it for shared
 * singletons.
 */
public final class AppComponent extends AppComponentBase {
  public final AppComponent self = this;

  // holds a g.b.c_2 sentinel until the preferences are first created
  public volatile Object sharedPreferences = new g.b.c_2();

  public final g.a.a.c.d.a_2 contextModule;

  public final AppModule appModule;

  public AppComponent(AppModule appModule, g.a.a.c.d.a_2 contextModule,
      AppComponentBuilder builder) {
    this.contextModule = contextModule;
    this.appModule = appModule;
  }

  /**
   * The database is a process-wide singleton in CollectionDatabase.INSTANCE, created under the
   * companion lock so concurrent callers build it only once.
   */
  public static Repository provideCollectionDao(AppComponent appComponentImpl) {
    Context app = f.b.a.a.a_2.f0(appComponentImpl.contextModule);
    CollectionDatabase.Companion companion = CollectionDatabase.Companion;
    CollectionDatabase database;
    synchronized (companion) {
      database = CollectionDatabase.INSTANCE;
      if (database == null) {
        Context applicationContext = app.getApplicationContext();
        o.a_2 builder = new o.a_2<>(applicationContext, CollectionDatabase.class, "collection_database");
        // The builder fields are set before a() builds the database, so they take effect on the
        // single instance.
        builder.f_3 = 2;
        builder.g = false;
        builder.h = true;
        database = (CollectionDatabase) builder.a();
        CollectionDatabase.INSTANCE = database;
      }
    }
    Repository instance = database.collectionDao();
    Objects.requireNonNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }

  public static SharedPreferences provideSharedPreferences(AppComponent appComponentImpl) {
    Object local = appComponentImpl.sharedPreferences;
    // Double-checked lazy init: the volatile field is reread inside the lock so only one thread
    // creates the preferences.
    if (local instanceof g.b.c_2) {
      synchronized (local) {
        local = appComponentImpl.sharedPreferences;
        if (local instanceof g.b.c_2) {
          Application app = f.b.a.a.a_2.f0(appComponentImpl.contextModule);
          Context applicationContext = app.getApplicationContext();
          // Mode 0 is Context.MODE_PRIVATE; the file name is the package name plus "_preferences".
          local = applicationContext.getSharedPreferences(applicationContext.getPackageName() + "_preferences",
              0);
          g.b.a_2.b(appComponentImpl.sharedPreferences, local);
          // Publishing through the volatile field lets later callers skip the lock.
          appComponentImpl.sharedPreferences = local;
        }
      }
    }
    return (SharedPreferences) local;
  }

  @Override
  public void inject(App app) {
  }

  @Override
  public g.a.a.c.a.b_2 b() {
    return new ActivityComponentBuilder(self, null);
  }

  public static final class ActivityComponent extends FragmentInjectorBase {
    public final ActivityComponent self = this;

    public volatile Object fragmentInjector = new g.b.c_2();

    public final AppComponent appComponentImpl;

    public ActivityComponent(AppComponent appComponentImpl, AppComponentBuilder builder) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public g.a.a.a_2 b() {
      // Same sentinel-based double-checked lazy init as sharedPreferences: one fragment injector
      // per ActivityComponent.
      Object local = fragmentInjector;
      if (local instanceof g.b.c_2) {
        synchronized (local) {
          local = fragmentInjector;
          if (local instanceof g.b.c_2) {
            local = new g.a.a.c.c.c_2.d_2();
            g.b.a_2.b(fragmentInjector, local);
            fragmentInjector = local;
          }
        }
      }
      return (g.a.a.a_2) local;
    }

    @Override
    public g.a.a.c.a.a_2 a() {
      return new ActivityBuilder(appComponentImpl, self, null);
    }

    public static final class ViewModelComponent extends ServiceInjectorBase {
      public volatile h.a.a_2<BackupRestoreViewModel> backupRestoreViewModelFactory;

      public volatile h.a.a_2<CollectionListViewModel> collectionListViewModelFactory;

      public final ViewModelComponent self = this;

      public final AppComponent appComponentImpl;

      public final ActivityComponent activityComponentImpl;

      public ViewModelComponent(AppComponent appComponentImpl, ActivityComponent activityComponentImpl,
          z savedStateHandle) {
        this.appComponentImpl = appComponentImpl;
        this.activityComponentImpl = activityComponentImpl;
      }

      @Override
      public Map<String, h.a.a_2<b0>> a() {
        g.b.b_2 mapBuilder = new g.b.b_2<>(2);
        h.a.a_2<BackupRestoreViewModel> backupRestoreProvider = backupRestoreViewModelFactory;
        if (backupRestoreProvider == null) {
          backupRestoreProvider = new ViewModelFactory<>(appComponentImpl, activityComponentImpl, self, 0);
          backupRestoreViewModelFactory = backupRestoreProvider;
        }
        mapBuilder.a.put("ca.jalsaro.delist.screens.backup_restore.BackupRestoreViewModel", backupRestoreProvider);
        h.a.a_2<CollectionListViewModel> collectionListProvider = collectionListViewModelFactory;
        if (collectionListProvider == null) {
          collectionListProvider = new ViewModelFactory<>(appComponentImpl, activityComponentImpl, self, 1);
          collectionListViewModelFactory = collectionListProvider;
        }
        mapBuilder.a.put("ca.jalsaro.delist.screens.collection_list.CollectionListViewModel", collectionListProvider);
        // An unmodifiable map keeps callers from changing the registered factories.
        return mapBuilder.a.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(mapBuilder.a);
      }

      /**
       * One factory class serves every view model; index picks which one: 0 is BackupRestore, 1 is
       * CollectionList.
       */
      public static final class ViewModelFactory<T> implements h.a.a_2<T> {
        public final ViewModelComponent viewModelComponentImpl;

        public final int index;

        public ViewModelFactory(AppComponent appComponentImpl, ActivityComponent activityComponentImpl,
            ViewModelComponent viewModelComponentImpl, int index) {
          this.viewModelComponentImpl = viewModelComponentImpl;
          this.index = index;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T a() {
          // Each call builds a new view model; only the dao and preferences underneath are shared.
          switch (index) {
            case 0: // ca.jalsaro.delist.screens.backup_restore.BackupRestoreViewModel
            return (T) new BackupRestoreViewModel(provideCollectionDao(viewModelComponentImpl.appComponentImpl));

            case 1: // ca.jalsaro.delist.screens.collection_list.CollectionListViewModel
            return (T) new CollectionListViewModel(provideCollectionDao(viewModelComponentImpl.appComponentImpl), provideSharedPreferences(viewModelComponentImpl.appComponentImpl));

            // Any index other than 0 or 1 has no view model and is a wiring error.
            default: throw new AssertionError(index);
          }
        }
      }
    }

    public static final class FragmentBuilder implements g.a.a.c.a.d_2 {
      public z savedStateHandle;

      public final AppComponent appComponentImpl;

      public final ActivityComponent activityComponentImpl;

      public FragmentBuilder(AppComponent appComponentImpl, ActivityComponent activityComponentImpl,
          AppComponentBuilder builder) {
        this.appComponentImpl = appComponentImpl;
        this.activityComponentImpl = activityComponentImpl;
      }
    }

    public static final class MainActivityComponent extends ActivityInjectorBase {
      public final MainActivityComponent self = this;

      public final AppComponent appComponentImpl;

      public final ActivityComponent activityComponentImpl;

      public MainActivityComponent(AppComponent appComponentImpl, ActivityComponent activityComponentImpl,
          Activity activity) {
        this.appComponentImpl = appComponentImpl;
        this.activityComponentImpl = activityComponentImpl;
      }

      @Override
      public void inject(MainActivity mainActivity) {
      }

      @Override
      public g.a.a.c.a.c_2 b() {
        return new ServiceBuilder(appComponentImpl, activityComponentImpl, self, null);
      }

      public static final class FragmentInjector extends ViewModelInjectorBase {
        public final FragmentInjector self = this;

        public final AppComponent appComponentImpl;

        public final MainActivityComponent mainActivityComponentImpl;

        public FragmentInjector(AppComponent appComponentImpl, ActivityComponent activityComponentImpl,
            MainActivityComponent mainActivityComponentImpl, d.l.b.m fragment) {
          this.appComponentImpl = appComponentImpl;
          this.mainActivityComponentImpl = mainActivityComponentImpl;
        }

        @Override
        public g.a.a.c.b.b_2 a() {
          MainActivityComponent mainActivityComponent = mainActivityComponentImpl;
          Application app = f.b.a.a.a_2.f0(mainActivityComponent.appComponentImpl.contextModule);
          // This list must name the same classes as the keys in ViewModelComponent's factory map.
          ArrayList viewModelClassList = new ArrayList<>(2);
          viewModelClassList.add("ca.jalsaro.delist.screens.backup_restore.BackupRestoreViewModel");
          viewModelClassList.add("ca.jalsaro.delist.screens.collection_list.CollectionListViewModel");
          // Picks the smallest immutable set for the count: empty, singleton, or copied set.
          Set viewModelClasses = viewModelClassList.isEmpty() ? Collections.emptySet()
              : viewModelClassList.size() == 1 ? Collections.singleton(viewModelClassList.get(0))
              : Collections.unmodifiableSet(new HashSet<>(viewModelClassList));
          FragmentBuilder fragmentBuilder = new FragmentBuilder(mainActivityComponent.appComponentImpl,
              mainActivityComponent.activityComponentImpl, null);
          return new g.a.a.c.b.b_2(app, viewModelClasses, fragmentBuilder);
        }

        @Override
        public void injectCollectionList(CollectionListFragment fragment) {
          fragment.sharedPreferences = provideSharedPreferences(appComponentImpl);
        }

        @Override
        public void injectCollectionDetail(CollectionDetailFragment fragment) {
          // The listener keeps this injector, so it lives as long as the fragment does.
          fragment.eventListener = new CollectionDetailInjector(this);
        }

        @Override
        public void injectCollectionEditor(CollectionEditorFragment fragment) {
          fragment.assistedFactory = new CollectionEditorInjector(this);
        }

        @Override
        public void injectBackupRestore(BackupRestoreFragment fragment) {
        }
      }

      public static final class ServiceBuilder implements g.a.a.c.a.c_2 {
        public d.l.b.m fragment;

        public final AppComponent appComponentImpl;

        public final ActivityComponent activityComponentImpl;

        public final MainActivityComponent mainActivityComponentImpl;

        public ServiceBuilder(AppComponent appComponentImpl, ActivityComponent activityComponentImpl,
            MainActivityComponent mainActivityComponentImpl, AppComponentBuilder builder) {
          this.appComponentImpl = appComponentImpl;
          this.activityComponentImpl = activityComponentImpl;
          this.mainActivityComponentImpl = mainActivityComponentImpl;
        }
      }
    }

    public static final class ActivityBuilder implements g.a.a.c.a.a_2 {
      public Activity activity;

      public final AppComponent appComponentImpl;

      public final ActivityComponent activityComponentImpl;

      public ActivityBuilder(AppComponent appComponentImpl, ActivityComponent activityComponentImpl,
          AppComponentBuilder builder) {
        this.appComponentImpl = appComponentImpl;
        this.activityComponentImpl = activityComponentImpl;
      }
    }
  }

  public static final class ActivityComponentBuilder implements g.a.a.c.a.b_2 {
    public final AppComponent appComponentImpl;

    public ActivityComponentBuilder(AppComponent appComponentImpl, AppComponentBuilder builder) {
      this.appComponentImpl = appComponentImpl;
    }
  }
}
