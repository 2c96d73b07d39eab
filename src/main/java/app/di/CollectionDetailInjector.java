package app.di;

import app.collection.detail.CollectionDetailViewModel;

/**
 * Event listener for the detail view model, bound to the fragment injector that created it.
 */
public class CollectionDetailInjector implements CollectionDetailViewModel.CollectionDetailEvent {
    public final AppComponent.ActivityComponent.MainActivityComponent.FragmentInjector fragmentInjector;

    public CollectionDetailInjector(AppComponent.ActivityComponent.MainActivityComponent.FragmentInjector fragmentInjector) {
        this.fragmentInjector = fragmentInjector;
    }
}
