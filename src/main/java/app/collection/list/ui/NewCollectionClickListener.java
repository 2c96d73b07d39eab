/*
 * On click, navigates from the collection list to the editor through an OpenEditorAction with no
 * id set, which getArguments sends as collectionId 0L.
 */
package app.collection.list.ui;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import ca.jalsaro.delist.screens.collection_list.CollectionListFragment;

public final class NewCollectionClickListener implements View.OnClickListener {
    public final CollectionListFragment fragment;

    @Override
    public final void onClick(View view) {
        // The controller is looked up from the fragment on each click.
        NavController controller = NavHostFragment.findNavController(fragment);
        OpenEditorAction action = new OpenEditorAction(null);
        controller.navigate(action);
    }

    public NewCollectionClickListener(CollectionListFragment fragment) {
        this.fragment = fragment;
    }
}
