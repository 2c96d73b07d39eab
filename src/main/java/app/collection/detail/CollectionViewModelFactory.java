/*
 * Creates the collection detail view model for one collection id. It takes the collection DAO from
 * the app-level component, reached through the injected factory. The requested class is ignored
 * and a CollectionDetailViewModel is always returned, so only that class may be asked for.
 */
package app.collection.detail;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.di.AppComponent;
import app.di.CollectionDetailInjector;

import kotlin.jvm.internal.Intrinsics;

public final class CollectionViewModelFactory implements ViewModelProvider.Factory {
  public final CollectionDetailViewModel.Factory factory;
  public final long collectionId;

  public CollectionViewModelFactory(
      CollectionDetailViewModel.Factory factory, long collectionId
  ) {
    super();
    this.factory = factory;
    this.collectionId = collectionId;
  }

  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    Intrinsics.checkNotNullParameter(modelClass, "modelClass");
    // The factory must be a CollectionDetailInjector; any other implementation fails this cast.
    AppComponent.ActivityComponent.MainActivityComponent.FragmentInjector component =
        ((CollectionDetailInjector)factory).fragmentInjector;
    // Makes a new view model and looks up the DAO on each create call; ViewModelProvider caches
    // the result per owner and key.
    Object viewModel = new CollectionDetailViewModel(collectionId,
        AppComponent.provideCollectionDao(component.appComponentImpl));
    // Unchecked cast: a request for any other ViewModel class fails where the caller uses the
    // result.
    return (T) viewModel;
  }
}
