/*
 * On click, takes the fragment's view model and launches a DeleteCollectionContinuation for the
 * stored collection id in a coroutine scope on the IO dispatcher, so the delete runs off the main
 * thread.
 */
package app.collection.list.ui;

import android.view.View;

import kotlinx.coroutines.Dispatchers;

import app.ui.attrs.Preconditions;

import ca.jalsaro.delist.screens.collection_list.CollectionListFragment;
import ca.jalsaro.delist.screens.collection_list.CollectionListViewModel;

public final class DeleteClickListener implements View.OnClickListener {
    public final CollectionListFragment fragment;
    public final long collectionId;

    @Override
    public final void onClick(View view) {
        // The view model is fetched from the fragment on each click rather than kept in a field.
        CollectionListViewModel viewModel = fragment.getViewModel();
        Preconditions.launch(Preconditions.coroutineScope(Dispatchers.getIO()),
                new DeleteCollectionContinuation(viewModel, collectionId, null));
    }

    public DeleteClickListener(CollectionListFragment fragment, long collectionId) {
        this.fragment = fragment;
        this.collectionId = collectionId;
    }
}
