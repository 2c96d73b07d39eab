package ca.jalsaro.delist.common;

import app.di.DaggerApplication;

/**
 * The application: DaggerApplication builds the Hilt graph and injects it on create.
 */
public class App extends DaggerApplication {
}
