/*
 * ViewModel factory that builds a CollectionEditorViewModel for one collection id, taking the
 * collection DAO from the app component reached through the given view model factory.
 */
package app.collection.editor;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.di.AppComponent;
import app.di.CollectionEditorInjector;

import kotlin.jvm.internal.Intrinsics;

public final class CollectionEditorViewModelFactory implements ViewModelProvider.Factory {
    public final long collectionId;
    public final CollectionEditorViewModel.Factory factory;

    public CollectionEditorViewModelFactory(CollectionEditorViewModel.Factory viewModelFactory, long collectionId) {
        super();
        this.factory = viewModelFactory;
        this.collectionId = collectionId;
    }

    @Override  // androidx.lifecycle.ViewModelProvider$Factory
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        AppComponent.ActivityComponent.MainActivityComponent.FragmentInjector fragmentComponent = ((CollectionEditorInjector) this.factory).fragmentInjector;
        // modelClass is only null-checked; every request gets a CollectionEditorViewModel under an
        // unchecked cast.
        return (T) new CollectionEditorViewModel(this.collectionId, AppComponent.provideCollectionDao(fragmentComponent.appComponentImpl));
    }
}
