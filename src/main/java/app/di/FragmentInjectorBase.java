package app.di;

/**
 * Fragment-level contract type, extended by ActivityComponent.
 */
public abstract class FragmentInjectorBase implements g.a.a.b.a_2,
                                                      g.a.a.c.c.a_2.a_3,
                                                      g.a.a.c.c.c_2.c_3,
                                                      g.a.b.a_2 {
}
