/*
 * Base activity that creates its ActivityComponentManager lazily and registers a listener that
 * injects the activity once a context exists. Injection goes through generatedComponent, so the
 * manager is built on first use under componentLock.
 */
package app.di;

import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseActivity
        extends AppCompatActivity
        implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the double-checked null test sees a fully built manager from any thread.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set by ActivityContextListener so injection runs only once.
     */
    public boolean injected = false;

    public BaseActivity() {
        ActivityContextListener listener = new ActivityContextListener(this);
        // run the listener right away when a context is already available
        addOnContextAvailableListener(listener);
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }
}
