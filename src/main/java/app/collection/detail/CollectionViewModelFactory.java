package app.collection.detail;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.di.AppComponent;
import app.tasks.core.di.CollectionDetailEventImpl;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds a CollectionDetailViewModel bound to one collection id, taking its DAO from the fragment
 * component.
 */
public final class CollectionViewModelFactory implements ViewModelProvider.Factory {
  public final CollectionDetailViewModel.CollectionDetailEvent factory;
  public final long collectionId;

  public CollectionViewModelFactory(
      CollectionDetailViewModel.CollectionDetailEvent factory, long collectionId
  ) {
    super();
    this.factory = factory;
    this.collectionId = collectionId;
  }

  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    Intrinsics.checkNotNullParameter(modelClass, "modelClass");
    CollectionDetailViewModel.CollectionDetailEvent factory = this.factory;
    long collectionId = this.collectionId;
    // The factory must be a CollectionDetailEventImpl; any other implementation fails this cast.
    AppComponent.RetainedComponent.ActivityComponent.FragmentComponent component =
        ((CollectionDetailEventImpl)factory).component.fragmentComponent;
    Object itemCopy = new CollectionDetailViewModel(collectionId,
        AppComponent.provideCollectionDao(component.appComponent));
    // Unchecked cast: whatever class is requested, a CollectionDetailViewModel is returned.
    return (T) itemCopy;
  }
}
