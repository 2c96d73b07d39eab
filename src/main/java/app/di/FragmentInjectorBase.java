package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Activity-retained contract type, extended by ActivityComponent.
 */
public abstract class FragmentInjectorBase implements ActivityRetainedComponent,
                                                      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
                                                      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
                                                      GeneratedComponent {
}
