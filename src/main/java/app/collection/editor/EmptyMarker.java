package app.collection.editor;

// Marker parameter type for CollectionDetailAction's constructor
public class EmptyMarker {
}
