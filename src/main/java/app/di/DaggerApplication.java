package app.di;

import android.app.Application;

import ca.jalsaro.delist.common.App;

public abstract class DaggerApplication extends Application
    implements g.a.b.b_2 {

  public final g.a.a.c.c.d_2 componentManager =
      new g.a.a.c.c.d_2(new g.a.a.c.c.e_2() {});

  @Override
  public final Object e() {
      return componentManager.e();
  }

  /**
   * Injection runs before super.onCreate so injected fields are set before any lifecycle work that
   * uses them.
   */
  @Override
  public void onCreate() {
    ((AppInjector) componentManager.e()).inject((App) this);
    super.onCreate();
  }
}
