package app.di;

public abstract class BaseActivity
        extends d.b.c.e_2
        implements g.a.b.b_2 {
    public volatile g.a.a.c.c.a_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    /**
     * Registers injection on context availability; if a context already exists, injection runs now
     * as well.
     */
    public BaseActivity() {
        ActivityContextListener listener = new ActivityContextListener(this);
        d.a.d.a_2 contextAwareHelper = this.f_3;
        // run the listener right away when a context is already available
        if (contextAwareHelper.b != null) {
            listener.a(contextAwareHelper.b);
        }
        contextAwareHelper.a.add(listener);
    }

    @Override
    public final Object e() {
        // Double-checked lazy creation under componentLock, so one component manager is built per
        // activity.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new g.a.a.c.c.a_2(this);
                }
            }
        }

        return componentManager.e();
    }
}
