package app.di;

import android.content.Context;

import ca.jalsaro.delist.common.MainActivity;

public class ActivityContextListener implements d.a.d.b_2 {
    public final BaseActivity activity;

    public ActivityContextListener(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs once a context is available; the injected flag makes repeat calls no-ops.
     */
    @Override
    public void a(Context context) {
        BaseActivity activity = this.activity;
        if (activity.injected) {
            return;
        }

        // The flag is set before inject, so a re-entrant call during injection does not inject
        // twice.
        activity.injected = true;
        ((MainActivityInjector) activity.e())
                .inject((MainActivity) activity);
    }
}
