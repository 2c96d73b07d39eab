/*
 * Lets the user drag list rows to reorder them and saves the new order once the drag ends. During
 * a drag, onMove moves the row in a copy of the adapter's list and resubmits it. dragFrom keeps
 * the first start position and dragTo the latest target. When the selection changes,
 * onSelectedChanged launches a MoveItemContinuation on the IO dispatcher if the row moved and the
 * state is loaded, then resets both fields. Swiping is off, and clearView restores the row's look.
 */
package app.collection.list.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import kotlinx.coroutines.Dispatchers;

import app.ui.attrs.Preconditions;

import ca.jalsaro.delist.R;
import ca.jalsaro.delist.screens.collection_list.CollectionListFragment;
import ca.jalsaro.delist.screens.collection_list.CollectionListViewModel;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ReorderTouchCallback extends ItemTouchHelper.SimpleCallback {
    public final CollectionListAdapter adapter;
    public final CollectionListFragment fragment;
    /**
     * A value of -1 means no drag is in progress; dragFrom is set only on the first onMove of a
     * drag, so it keeps the original position.
     */
    public int dragFrom = -1;
    public int dragTo = -1;

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAbsoluteAdapterPosition();
        int to = target.getAbsoluteAdapterPosition();
        if (dragFrom == -1) {
            dragFrom = from;
        }
        // Example: dragging from 3 to 1 calls onMove(3, 2) and then onMove(2, 1); dragFrom stays 3
        // and dragTo ends at 1.
        dragTo = to;
        // The list is copied because ListAdapter ignores a submit of the same list instance.
        List<CollectionItem> newList = CollectionsKt.toMutableList(adapter.getCurrentList());
        newList.add(to, newList.remove(from));
        adapter.submitList(newList);
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any state other than idle means a row was picked up, so it is faded to half alpha and
        // its text is cut to one line while dragged.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            View itemView;
            if (viewHolder == null) {
                itemView = null;
            } else {
                itemView = viewHolder.itemView;
            }
            if (itemView != null) {
                itemView.setAlpha(0.5F);
            }
            TextView itemText;
            if (viewHolder != null && viewHolder.itemView != null) {
                itemText = viewHolder.itemView.findViewById(R.id.item_text);
            } else {
                itemText = null;
            }
            if (itemText != null) {
                itemText.setMaxLines(1);
            }
        }
        // Runs on every selection change, including the idle one at drop; a row dragged back to
        // its start has dragFrom equal to dragTo and saves nothing.
        if (dragFrom != -1 && dragTo != -1 && dragFrom != dragTo) {
            CollectionListViewModel viewModel = fragment.getViewModel();
            int from = dragFrom;
            int to = dragTo;
            Object state = viewModel.state.getValue();
            CollectionListState.Loaded loaded = state instanceof CollectionListState.Loaded
                    ? (CollectionListState.Loaded) state : null;
            if (loaded != null) {
                Preconditions.launch(Preconditions.coroutineScope(Dispatchers.getIO()),
                        new MoveItemContinuation(viewModel, loaded, from, to, null));
            }
        }
        dragFrom = -1;
        dragTo = -1;
    }

    public ReorderTouchCallback(CollectionListAdapter adapter, CollectionListFragment fragment, int dragDirs) {
        super(dragDirs, 0);
        this.adapter = adapter;
        this.fragment = fragment;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Undoes the drag look set in onSelectedChanged: full alpha and up to three text lines.
        viewHolder.itemView.setAlpha(1.0F);
        TextView itemText = viewHolder.itemView.findViewById(R.id.item_text);
        if (itemText != null) {
            itemText.setMaxLines(3);
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // drag up, down, start and end; no swipe
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END, 0);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
