/*
 * Combines the application component's roles: injecting App, exposing the builder for
 * activity-retained components, and serving as a component the Hilt managers can return.
 */
package app.di;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class AppComponentBase implements AppInjector,
                                                  HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
                                                  GeneratedComponent {
}
