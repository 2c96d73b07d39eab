package app.collection.detail;

/**
 * Marker parameter type for the navigation direction constructors.
 */
public class ActionBuilder {
}
