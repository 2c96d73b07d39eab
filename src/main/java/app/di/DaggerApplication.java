/*
 * Application base that creates the AppComponent lazily through ApplicationComponentManager,
 * building it from a new AppModule and a context module wrapping this application. onCreate
 * injects App before the platform onCreate runs, so the subclass must be App or the cast fails.
 */
package app.di;

import android.app.Application;

import ca.jalsaro.delist.common.App;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class DaggerApplication extends Application
    implements GeneratedComponentManager<Object> {

  public final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          return new AppComponent(new AppModule(), new ApplicationContextModule(DaggerApplication.this), null);
        }
      });

  @Override
  public final Object generatedComponent() {
      return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    ((AppInjector) componentManager.generatedComponent()).inject((App) this);
    super.onCreate();
  }
}
