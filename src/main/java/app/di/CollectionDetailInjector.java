package app.di;

import app.collection.detail.CollectionDetailViewModel;

/**
 * Factory of the detail view model, bound to the fragment injector that created it.
 */
public class CollectionDetailInjector implements CollectionDetailViewModel.Factory {
    public final AppComponent.ActivityComponent.MainActivityComponent.FragmentInjector fragmentInjector;

    public CollectionDetailInjector(AppComponent.ActivityComponent.MainActivityComponent.FragmentInjector fragmentInjector) {
        this.fragmentInjector = fragmentInjector;
    }
}
