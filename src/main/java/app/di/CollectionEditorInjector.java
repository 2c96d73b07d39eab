package app.di;

import app.collection.editor.CollectionEditorViewModel;

/**
 * Factory of the editor view model, bound to the fragment injector that created it.
 */
public class CollectionEditorInjector implements CollectionEditorViewModel.Factory {
    public final AppComponent.ActivityComponent.MainActivityComponent.FragmentInjector fragmentInjector;

    public CollectionEditorInjector(AppComponent.ActivityComponent.MainActivityComponent.FragmentInjector fragmentInjector) {
        this.fragmentInjector = fragmentInjector;
    }
}
