/*
 * Contract for injecting dependencies into the App application object.
 */
package app.di;

import ca.jalsaro.delist.common.App;

public interface AppInjector {
    void inject(App app);
}
