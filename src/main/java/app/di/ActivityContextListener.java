/*
 * Injects the activity's members once, when its context first becomes available. The injected flag
 * on the shared activity turns later callbacks into no-ops, and the casts require a MainActivity
 * whose component is a MainActivityInjector.
 */
package app.di;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import ca.jalsaro.delist.common.MainActivity;

public class ActivityContextListener implements OnContextAvailableListener {
    public final BaseActivity activity;

    public ActivityContextListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        BaseActivity activity = this.activity;
        if (activity.injected) {
            return;
        }

        activity.injected = true;
        ((MainActivityInjector) activity.generatedComponent())
                .inject((MainActivity) activity);
    }
}
