package app.collection.list.ui;

// Only used as a constructor marker by the navigation actions.
public class NavDefaults {}
