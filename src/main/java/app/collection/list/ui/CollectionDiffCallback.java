/*
 * Tells DiffUtil how to compare list rows: two items are the same row when their ids match, and
 * their content is unchanged when name, note and sortOrder are all equal.
 */
package app.collection.list.ui;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

public final class CollectionDiffCallback extends DiffUtil.ItemCallback<CollectionItem> {
    @Override
    public boolean areContentsTheSame(CollectionItem oldItem, CollectionItem newItem) {
        // Objects.equals lets a null name or note match another null without throwing.
        return Objects.equals(oldItem.name, newItem.name) && Objects.equals(oldItem.note, newItem.note)
                && oldItem.sortOrder == newItem.sortOrder;
    }

    @Override
    public boolean areItemsTheSame(CollectionItem oldItem, CollectionItem newItem) {
        return oldItem.id == newItem.id;
    }
}
