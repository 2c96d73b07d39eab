/*
 * Click listener that opens the color picker dialog from the collection editor by navigating along
 * a fixed action that carries no arguments.
 */
package app.collection.editor;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import ca.jalsaro.delist.R;
import ca.jalsaro.delist.screens.collection_editor.CollectionEditorFragment;

public final class ColorPickerClickListener implements View.OnClickListener {
    public final CollectionEditorFragment fragment;

    public ColorPickerClickListener(CollectionEditorFragment collectionEditorFragment) {
        super();
        this.fragment = collectionEditorFragment;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        // findNavController walks up from the editor fragment to its NavHostFragment, so the
        // fragment must sit inside one when the click arrives.
        NavController controller = NavHostFragment.findNavController(this.fragment);
        ActionOnlyNavDirections directions = new ActionOnlyNavDirections(R.id.action_collectionEditorFragment_to_colorPickerDialogFragment);
        // The navigate call uses a fixed action id, so the editor's
        // navigation graph must define that action.
        controller.navigate(directions);
    }
}
