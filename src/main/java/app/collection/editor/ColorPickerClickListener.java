package app.collection.editor;

import android.view.View;

import androidx.navigation.NavController;

import ca.jalsaro.delist.R;
import ca.jalsaro.delist.screens.collection_editor.CollectionEditorFragment;

/**
 * Opens the color picker dialog from the editor through the navigation controller.
 */
public final class ColorPickerClickListener implements View.OnClickListener {
    public final CollectionEditorFragment fragment;

    public ColorPickerClickListener(CollectionEditorFragment collectionEditorFragment) {
        super();
        this.fragment = collectionEditorFragment;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        NavController controller = d.h.b.f_2.u(this.fragment);
        d.p.a_2 directions = new d.p.a_2(R.id.action_collectionEditorFragment_to_colorPickerDialogFragment);
        // The navigate call goes through a helper with a fixed action id, so the editor's
        // navigation graph must define that action.
        d.q.a_2.k(controller, directions);
    }
}
