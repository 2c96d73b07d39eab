package app.di;

/**
 * Contract extended by ViewModelComponent to supply view model factories.
 */
public abstract class ServiceInjectorBase implements
      g.a.a.c.b.c_2.b_2, g.a.b.a_2 {
}
