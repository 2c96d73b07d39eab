package app.di;

/**
 * Root component contract: app injection plus library interfaces.
 */
public abstract class AppComponentBase implements AppInjector,
                                                  g.a.a.c.c.c_2.a_2,
                                                  g.a.b.a_2 {
}
