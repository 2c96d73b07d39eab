/*
 * Builds the dependency graph as nested components: AppComponent creates activity-retained
 * ActivityComponents, which create MainActivityComponents, which create FragmentInjectors, while
 * ViewModelComponents hang off the retained component. Each child keeps references to its parents
 * and reaches app-wide objects through the static provide methods, which share the database held
 * in CollectionDatabase.INSTANCE and one SharedPreferences per AppComponent. View models are found
 * by fully qualified class name: FragmentInjector lists the names, ViewModelComponent maps them to
 * providers, and ViewModelFactory builds each one by index. Builders are stateful, so their setter
 * must run before build or null is passed on.
 */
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

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MemoizedSentinel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.inject.Provider;

public final class AppComponent extends AppComponentBase {
  /**
   * Passed as the parent reference to every builder this component creates.
   */
  public final AppComponent self = this;

  // holds a MemoizedSentinel until the preferences are first created
  public volatile Object sharedPreferences = new MemoizedSentinel();

  /**
   * Source of the Application object for the database and preferences providers.
   */
  public final ApplicationContextModule contextModule;

  public final AppModule appModule;

  public AppComponent(AppModule appModule, ApplicationContextModule contextModule,
      AppComponentBuilder builder) {
    this.contextModule = contextModule;
    this.appModule = appModule;
  }

  /**
   * Returns the collection DAO, building the database only while CollectionDatabase.INSTANCE is
   * null. The check and the assignment both happen under the companion's lock, so two threads
   * asking at once still end up with one database. Every view model factory call passes through
   * here.
   */
  public static Repository provideCollectionDao(AppComponent appComponentImpl) {
    Context app = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.contextModule);
    CollectionDatabase.Companion companion = CollectionDatabase.Companion;
    CollectionDatabase database;
    synchronized (companion) {
      database = CollectionDatabase.INSTANCE;
      if (database == null) {
        // Room is handed the application context, so the database is not tied to a shorter-lived
        // context.
        Context applicationContext = app.getApplicationContext();
        RoomDatabase.Builder<CollectionDatabase> builder = Room.databaseBuilder(applicationContext, CollectionDatabase.class, "collection_database");
        // The options are set before build() builds the database, so they take effect on the
        // single instance.
        builder.setJournalMode(RoomDatabase.JournalMode.TRUNCATE);
        // When no migration path exists for a version change, Room drops and recreates the tables,
        // losing stored data, instead of failing to open.
        builder.fallbackToDestructiveMigration();
        database = (CollectionDatabase) builder.build();
        CollectionDatabase.INSTANCE = database;
      }
    }
    Repository instance = database.collectionDao();
    // A null DAO fails here with this message rather than later inside a view model.
    Objects.requireNonNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }

  /**
   * Returns this component's single SharedPreferences using double-checked locking. The first
   * caller locks the sentinel object, re-reads the field, then creates and stores the preferences.
   * Later callers see a non-sentinel value and return it without locking.
   */
  public static SharedPreferences provideSharedPreferences(AppComponent appComponentImpl) {
    Object local = appComponentImpl.sharedPreferences;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = appComponentImpl.sharedPreferences;
        if (local instanceof MemoizedSentinel) {
          Application app = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.contextModule);
          Context applicationContext = app.getApplicationContext();
          // The file name is the package name plus "_preferences".
          local = applicationContext.getSharedPreferences(applicationContext.getPackageName() + "_preferences",
              Context.MODE_PRIVATE);
          // Throws IllegalStateException if the field already holds a different object, which
          // would mean creation re-entered this provider.
          DoubleCheck.reentrantCheck(appComponentImpl.sharedPreferences, local);
          // The volatile write makes the preferences visible to threads that take the unlocked
          // path.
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
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Each call builds a new activity-retained ActivityComponent; the AppComponent itself is
    // shared by all of them.
    return new ActivityComponentBuilder(self, null);
  }

  /**
   * Activity-retained component: the parent of MainActivityComponent and of ViewModelComponents,
   * and the owner of one retained lifecycle.
   */
  public static final class ActivityComponent extends FragmentInjectorBase {
    public final ActivityComponent self = this;

    public volatile Object lifecycle = new MemoizedSentinel();

    public final AppComponent appComponentImpl;

    public ActivityComponent(AppComponent appComponentImpl, AppComponentBuilder builder) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Same sentinel-based double-checked lazy init as sharedPreferences: one retained lifecycle
      // per ActivityComponent.
      Object local = lifecycle;
      if (local instanceof MemoizedSentinel) {
        synchronized (local) {
          local = lifecycle;
          if (local instanceof MemoizedSentinel) {
            local = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            DoubleCheck.reentrantCheck(lifecycle, local);
            lifecycle = local;
          }
        }
      }
      return (ActivityRetainedLifecycle) local;
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      // Each call returns a fresh builder whose activity must be set before build.
      return new ActivityBuilder(appComponentImpl, self, null);
    }

    /**
     * View-model-scoped component created by each ViewModelBuilder.build. It caches one provider
     * per view model type, not the view models themselves.
     */
    public static final class ViewModelComponent extends ServiceInjectorBase {
      /**
       * Null until getHiltViewModelMap first runs; volatile so a provider stored on one thread is
       * seen by others.
       */
      public volatile Provider<BackupRestoreViewModel> backupRestoreViewModelFactory;

      public volatile Provider<CollectionListViewModel> collectionListViewModelFactory;

      public final ViewModelComponent self = this;

      public final AppComponent appComponentImpl;

      public final ActivityComponent activityComponentImpl;

      public ViewModelComponent(AppComponent appComponentImpl, ActivityComponent activityComponentImpl,
          SavedStateHandle savedStateHandle) {
        this.appComponentImpl = appComponentImpl;
        this.activityComponentImpl = activityComponentImpl;
      }

      /**
       * Builds a new two-entry map on every call, keyed by fully qualified view model class name.
       * The same names are listed in getHiltInternalFactoryFactory, and each provider's index
       * selects its case in ViewModelFactory.get.
       */
      @Override
      public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        MapBuilder mapBuilder = MapBuilder.newMapBuilder(2);
        Provider<BackupRestoreViewModel> backupRestoreProvider = backupRestoreViewModelFactory;
        if (backupRestoreProvider == null) {
          // Index 0 selects the BackupRestoreViewModel case.
          backupRestoreProvider = new ViewModelFactory<>(appComponentImpl, activityComponentImpl, self, 0);
          backupRestoreViewModelFactory = backupRestoreProvider;
        }
        mapBuilder.put("ca.jalsaro.delist.screens.backup_restore.BackupRestoreViewModel", backupRestoreProvider);
        Provider<CollectionListViewModel> collectionListProvider = collectionListViewModelFactory;
        if (collectionListProvider == null) {
          // Index 1 selects the CollectionListViewModel case.
          collectionListProvider = new ViewModelFactory<>(appComponentImpl, activityComponentImpl, self, 1);
          collectionListViewModelFactory = collectionListProvider;
        }
        mapBuilder.put("ca.jalsaro.delist.screens.collection_list.CollectionListViewModel", collectionListProvider);
        return mapBuilder.build();
      }

      /**
       * A single Provider class serves every view model in this component; index picks which one
       * get builds.
       */
      public static final class ViewModelFactory<T> implements Provider<T> {
        public final ViewModelComponent viewModelComponentImpl;

        public final int index;

        public ViewModelFactory(AppComponent appComponentImpl, ActivityComponent activityComponentImpl,
            ViewModelComponent viewModelComponentImpl, int index) {
          this.viewModelComponentImpl = viewModelComponentImpl;
          this.index = index;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
          // Each call constructs a new view model; only its dependencies are shared.
          switch (index) {
            case 0: // ca.jalsaro.delist.screens.backup_restore.BackupRestoreViewModel
            return (T) new BackupRestoreViewModel(provideCollectionDao(viewModelComponentImpl.appComponentImpl));

            case 1: // ca.jalsaro.delist.screens.collection_list.CollectionListViewModel
            // Receives the same shared database DAO path and the component's single preferences
            // object as every other caller.
            return (T) new CollectionListViewModel(provideCollectionDao(viewModelComponentImpl.appComponentImpl), provideSharedPreferences(viewModelComponentImpl.appComponentImpl));

            // Any index other than 0 or 1 fails immediately.
            default: throw new AssertionError(index);
          }
        }
      }
    }

    /**
     * Builder for ViewModelComponent: savedStateHandle is expected before build, otherwise the
     * component receives null.
     */
    public static final class ViewModelBuilder implements ViewModelComponentBuilder {
      public SavedStateHandle savedStateHandle;

      public final AppComponent appComponentImpl;

      public final ActivityComponent activityComponentImpl;

      public ViewModelBuilder(AppComponent appComponentImpl, ActivityComponent activityComponentImpl,
          AppComponentBuilder builder) {
        this.appComponentImpl = appComponentImpl;
        this.activityComponentImpl = activityComponentImpl;
      }

      @Override
      public ViewModelBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
        this.savedStateHandle = savedStateHandle;
        return this;
      }

      @Override
      public dagger.hilt.android.components.ViewModelComponent build() {
        return new ViewModelComponent(appComponentImpl, activityComponentImpl, savedStateHandle);
      }
    }

    /**
     * Per-activity component built by ActivityBuilder; the FragmentBuilders it creates share this
     * component and its retained parent.
     */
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
      public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentBuilder(appComponentImpl, activityComponentImpl, self, null);
      }

      /**
       * Fragment-scoped injector: fills fields of the screen fragments and supplies the factory
       * used for the listed view models.
       */
      public static final class FragmentInjector extends ViewModelInjectorBase {
        public final FragmentInjector self = this;

        public final AppComponent appComponentImpl;

        public final MainActivityComponent mainActivityComponentImpl;

        public FragmentInjector(AppComponent appComponentImpl, ActivityComponent activityComponentImpl,
            MainActivityComponent mainActivityComponentImpl, Fragment fragment) {
          this.appComponentImpl = appComponentImpl;
          this.mainActivityComponentImpl = mainActivityComponentImpl;
        }

        /**
         * Assembles the factory from the Application, the set of view model names and a fresh
         * ViewModelBuilder bound to the activity-retained component rather than to this fragment's
         * component.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
          MainActivityComponent mainActivityComponent = mainActivityComponentImpl;
          Application app = ApplicationContextModule_ProvideApplicationFactory.provideApplication(mainActivityComponent.appComponentImpl.contextModule);
          ArrayList viewModelClassList = new ArrayList<>(2);
          viewModelClassList.add("ca.jalsaro.delist.screens.backup_restore.BackupRestoreViewModel");
          viewModelClassList.add("ca.jalsaro.delist.screens.collection_list.CollectionListViewModel");
          // Picks the set by list size: empty for zero, a singleton for one, otherwise an
          // unmodifiable HashSet. With the two names here, the third branch is taken.
          Set viewModelClasses = viewModelClassList.isEmpty() ? Collections.emptySet()
              : viewModelClassList.size() == 1 ? Collections.singleton(viewModelClassList.get(0))
              : Collections.unmodifiableSet(new HashSet<>(viewModelClassList));
          ViewModelBuilder viewModelBuilder = new ViewModelBuilder(mainActivityComponent.appComponentImpl,
              mainActivityComponent.activityComponentImpl, null);
          // The builder is passed unbuilt, leaving savedStateHandle and build to the factory.
          return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(app, viewModelClasses, viewModelBuilder);
        }

        @Override
        public void inject(CollectionListFragment fragment) {
          // Every CollectionListFragment gets the component's single preferences object.
          fragment.sharedPreferences = provideSharedPreferences(appComponentImpl);
        }

        @Override
        public void inject(CollectionDetailFragment fragment) {
          // The factory keeps this injector, so it lives as long as the fragment does.
          fragment.assistedFactory = new CollectionDetailInjector(this);
        }

        @Override
        public void inject(CollectionEditorFragment fragment) {
          // As with the detail fragment, each injection creates a new editor factory that holds
          // this injector.
          fragment.assistedFactory = new CollectionEditorInjector(this);
        }

        @Override
        public void inject(BackupRestoreFragment fragment) {
        }
      }

      /**
       * Builder for FragmentInjector; build passes the last fragment set, or null if none was set.
       */
      public static final class FragmentBuilder implements FragmentComponentBuilder {
        public Fragment fragment;

        public final AppComponent appComponentImpl;

        public final ActivityComponent activityComponentImpl;

        public final MainActivityComponent mainActivityComponentImpl;

        public FragmentBuilder(AppComponent appComponentImpl, ActivityComponent activityComponentImpl,
            MainActivityComponent mainActivityComponentImpl, AppComponentBuilder builder) {
          this.appComponentImpl = appComponentImpl;
          this.activityComponentImpl = activityComponentImpl;
          this.mainActivityComponentImpl = mainActivityComponentImpl;
        }

        @Override
        public FragmentBuilder fragment(Fragment fragment) {
          this.fragment = fragment;
          return this;
        }

        @Override
        public FragmentComponent build() {
          return new FragmentInjector(appComponentImpl, activityComponentImpl, mainActivityComponentImpl, fragment);
        }
      }
    }

    /**
     * Builder for MainActivityComponent; build passes the last activity set, or null.
     */
    public static final class ActivityBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
      public Activity activity;

      public final AppComponent appComponentImpl;

      public final ActivityComponent activityComponentImpl;

      public ActivityBuilder(AppComponent appComponentImpl, ActivityComponent activityComponentImpl,
          AppComponentBuilder builder) {
        this.appComponentImpl = appComponentImpl;
        this.activityComponentImpl = activityComponentImpl;
      }

      @Override
      public ActivityBuilder activity(Activity activity) {
        this.activity = activity;
        return this;
      }

      @Override
      public dagger.hilt.android.components.ActivityComponent build() {
        return new MainActivityComponent(appComponentImpl, activityComponentImpl, activity);
      }
    }
  }

  /**
   * Creates ActivityComponent instances for one AppComponent, returning a new one on each build.
   */
  public static final class ActivityComponentBuilder implements ActivityRetainedComponentBuilder {
    public final AppComponent appComponentImpl;

    public ActivityComponentBuilder(AppComponent appComponentImpl, AppComponentBuilder builder) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityRetainedComponent build() {
      return new ActivityComponent(appComponentImpl, null);
    }
  }
}
