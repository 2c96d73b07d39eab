/*
 * Row model for the collection detail list, with three kinds: a note entry, a plain text row and
 * an empty placeholder.
 */
package app.collection.detail;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.model.Note;

public abstract class ListItem {
  public ListItem(DefaultConstructorMarker marker) {}

  public ListItem() {}

  public abstract long getItemId();

  public static final class EntryItem extends ListItem {
    public final long id;
    public final String text;

    public EntryItem(Note data) {
      super(null);
      Intrinsics.checkNotNullParameter(data, "data");
      // The note's id becomes the row's item id, which DiffUtil uses to match rows between
      // updates.
      id = data.id;
      text = data.content;
    }

    @Override
    public long getItemId() {
      return id;
    }
  }

  public static final class TextItem extends ListItem {
    public final String text;

    public TextItem(String text) {
      super(null);
      this.text = text;
    }

    @Override
    public long getItemId() {
      // The fixed ids -1 for the text row and -2 for the empty row keep those two kinds apart.
      return -1L;
    }
  }

  public static final class EmptyItem extends ListItem {
    /**
     * One shared placeholder instance, since this row carries no data.
     */
    public static final ListItem.EmptyItem instance = new ListItem.EmptyItem();

    public EmptyItem() {super(null);}

    @Override
    public long getItemId() {
      return -2L;
    }
  }
}
