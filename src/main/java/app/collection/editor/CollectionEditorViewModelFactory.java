package app.collection.editor;

import d.n.b0;
import d.n.d0;

import app.di.AppComponent;
import app.di.CollectionEditorViewModelFactoryImpl;

/**
 * ViewModel factory that supplies the collection id, which the default factory cannot pass.
 */
public final class CollectionEditorViewModelFactory implements d0.b_2 {
    public final long collectionId;
    public final CollectionEditorViewModel.Factory factory;

    public CollectionEditorViewModelFactory(CollectionEditorViewModel.Factory viewModelFactory, long collectionId) {
        super();
        this.factory = viewModelFactory;
        this.collectionId = collectionId;
    }

    @Override  // d.n.d0$b_2
    public <T extends b0> T a(Class<T> modelClass) {
        i.l.b.i_2.d(modelClass, "modelClass");
        AppComponent.RetainedComponent.ActivityComponent.FragmentComponent fragmentComponent = ((CollectionEditorViewModelFactoryImpl) this.factory).component.fragmentComponent;
        // Every requested class gets a CollectionEditorViewModel; the cast assumes callers only
        // ask for that type.
        return (T) new CollectionEditorViewModel(this.collectionId, AppComponent.getRepository(fragmentComponent.appComponent));
    }
}
