/*
 * Value for one list row: all five fields are final and set once in the constructor, and the id is
 * what DiffUtil matches rows by.
 */
package app.collection.list.ui;

public final class CollectionItem {
    public final long id;
    public final String name;
    public final int sortOrder;
    public final boolean archived;
    public final String note;

    public CollectionItem(long id, String name, int sortOrder, boolean archived, String note) {
        this.id = id;
        this.name = name;
        this.sortOrder = sortOrder;
        this.archived = archived;
        this.note = note;
    }
}
