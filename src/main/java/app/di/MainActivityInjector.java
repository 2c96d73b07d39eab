/*
 * Contract for injecting dependencies into a MainActivity instance.
 */
package app.di;

import ca.jalsaro.delist.common.MainActivity;

public interface MainActivityInjector {
    void inject(MainActivity mainActivity);
}
