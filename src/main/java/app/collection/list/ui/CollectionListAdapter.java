/*
 * Binds CollectionItem rows for the collection list, and CollectionDiffCallback decides which rows
 * change when a new list is submitted. Each bind puts a fresh listener on each of the three views.
 * The row gets a ClickOnceListener and the count text a CompleteClickListener, both given this
 * adapter and the item. The menu button gets a DeleteClickListener given the fragment and the item
 * id.
 */
package app.collection.list.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemBinding;

import ca.jalsaro.delist.R;
import ca.jalsaro.delist.screens.collection_list.CollectionListFragment;

/**
 * Rows of the collection list: a tap opens the collection, the complete button completes its
 * current task and the menu button deletes it.
 */
public final class CollectionListAdapter extends ListAdapter<CollectionItem, CollectionListAdapter.ViewHolder> {
    public final CollectionListFragment fragment;
    /**
     * These callbacks are kept on the adapter, which the row and count listeners receive.
     */
    public final Event clickEvent;
    public final Event completeEvent;

    public CollectionListAdapter(CollectionListFragment fragment, Event clickEvent, Event completeEvent) {
        super(new CollectionDiffCallback());
        this.fragment = fragment;
        this.clickEvent = clickEvent;
        this.completeEvent = completeEvent;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CollectionItem item = getItem(position);
        ItemBinding binding = holder.binding;
        // An archived collection's name goes through list_item_archived as its format argument. A
        // live one shows its name as is.
        binding.titleText.setText(item.archived
                ? binding.root.getContext().getString(R.string.list_item_archived, item.name) : item.name);
        // A null note means there is no current task, so the list_item_no_task placeholder shows
        // instead.
        binding.subtitleText.setText(item.note != null ? item.note : binding.root.getContext().getString(R.string.list_item_no_task));
        // Rows are recycled, so the enabled flags and every listener are set again on each bind.
        // Otherwise values from an earlier item would carry over.
        binding.root.setEnabled(true);
        binding.root.setOnClickListener(new ClickOnceListener(this, item));
        // With no current task the count text is disabled and takes no taps.
        binding.countText.setEnabled(item.note != null);
        binding.countText.setOnClickListener(new CompleteClickListener(this, item));
        binding.menuButton.setOnClickListener(new DeleteClickListener(fragment, item.id));
    }

    /**
     * Receives the id of the collection whose row fired.
     */
    public interface Event {
        void call(long id);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ItemBinding binding;

        public ViewHolder(ItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
