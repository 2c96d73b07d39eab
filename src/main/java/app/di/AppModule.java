package app.di;

/**
 * The app's module; it holds nothing, AppComponent only keeps the instance it is built with.
 */
public final class AppModule {
}
