/*
 * Click listener that closes the soft keyboard for the editor's window before leaving the editor
 * screen.
 */
package app.collection.editor;

import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.navigation.fragment.NavHostFragment;

import ca.jalsaro.delist.screens.collection_editor.CollectionEditorFragment;

public final class HideKeyboardListener implements View.OnClickListener {
    public final CollectionEditorFragment fragment;

    public HideKeyboardListener(CollectionEditorFragment collectionEditorFragment) {
        super();
        this.fragment = collectionEditorFragment;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        // Hide the soft keyboard, then navigate up
        InputMethodManager manager = this.fragment.requireContext().getSystemService(InputMethodManager.class);
        // requireContext and requireView throw IllegalStateException if the fragment is detached
        // or has no view. The token has to come from a view in the window that holds the keyboard.
        IBinder windowToken = this.fragment.requireView().getWindowToken();
        // Navigation up follows in the same click.
        manager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
        NavHostFragment.findNavController(this.fragment).navigateUp();
    }
}
