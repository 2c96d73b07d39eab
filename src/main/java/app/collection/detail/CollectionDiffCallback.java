/*
 * Tells DiffUtil how to match and compare collection detail rows. Two rows are the same row when
 * their item ids match, and their contents match when their text matches.
 */
package app.collection.detail;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class CollectionDiffCallback extends DiffUtil.ItemCallback<ListItem> {
  @Override
  public boolean areItemsTheSame(ListItem oldItem, ListItem newItem) {
    Intrinsics.checkNotNullParameter(oldItem, "oldItem");
    Intrinsics.checkNotNullParameter(newItem, "newItem");
    // Entry rows use the note id, while text and empty rows use the fixed ids -1 and -2, so two
    // text rows always count as the same row.
    return oldItem.getItemId() == newItem.getItemId();
  }

  @Override
  public boolean areContentsTheSame(ListItem oldItem, ListItem newItem) {
    Intrinsics.checkNotNullParameter(oldItem, "oldItem");
    Intrinsics.checkNotNullParameter(newItem, "newItem");
    String oldText;
    String newText;

    // DiffUtil asks about contents only for rows already matched by id. newItem is cast to
    // oldItem's subtype, so the two must be of the same kind.
    if (oldItem instanceof ListItem.EntryItem) {
      oldText = ((ListItem.EntryItem)oldItem).text;
      newText = ((ListItem.EntryItem)newItem).text;
    } else if (oldItem instanceof ListItem.TextItem) {
      oldText = ((ListItem.TextItem)oldItem).text;
      newText = ((ListItem.TextItem)newItem).text;
    } else if (oldItem instanceof ListItem.EmptyItem) {
      // The empty row carries no content, so two of them always match.
      return true;
    } else {
      // Reached only by a ListItem subtype other than the three handled above.
      throw new NoWhenBranchMatchedException();
    }

    return Intrinsics.areEqual(oldText, newText);
  }
}
