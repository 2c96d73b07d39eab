/*
 * Gathers the contracts the per-activity component must meet: injecting MainActivity, supplying
 * fragment component builders, and acting as an activity-scoped component. It adds no members of
 * its own.
 */
package app.di;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ActivityInjectorBase implements MainActivityInjector,
                                                      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
                                                      GeneratedComponent,
                                                      ActivityComponent {
}
