package app.di;

/**
 * Activity-level injector contract combining MainActivityInjector with library interfaces.
 */
public abstract class ActivityInjectorBase implements MainActivityInjector,
                                                      g.a.a.c.c.f_2.a_2,
                                                      g.a.b.a_2 {
}
