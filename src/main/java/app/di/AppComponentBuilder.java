package app.di;

/**
 * Builder argument of the components' constructors; the graph always passes null.
 */
public final class AppComponentBuilder {
}
