package app.di;

import app.screens.editor.CollectionEditorViewModel;

/**
 * Event sink for the editor view model, bound to the fragment injector that created it.
 */
public class CollectionEditorInjector implements CollectionEditorViewModel.Event {
    public final AppComponent.ActivityComponent.MainActivityComponent.FragmentInjector fragmentInjector;

    public CollectionEditorInjector(AppComponent.ActivityComponent.MainActivityComponent.FragmentInjector fragmentInjector) {
        this.fragmentInjector = fragmentInjector;
    }
}
