/*
 * Menu click handler that starts saving the editor's collection through its view model and then
 * disables the menu item.
 */
package app.collection.editor;

import android.view.MenuItem;

import ca.jalsaro.delist.screens.collection_editor.CollectionEditorFragment;

import java.util.Objects;

public final class CompleteMenuItemListener implements MenuItem.OnMenuItemClickListener {
    public final CollectionEditorFragment fragment;

    public CompleteMenuItemListener(CollectionEditorFragment collectionEditorFragment) {
        super();
        this.fragment = collectionEditorFragment;
    }

    @Override  // android.view.MenuItem$OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        CollectionEditorViewModel viewModel = this.fragment.viewModelDelegate.getValue();
        // Throws NullPointerException if the delegate yields null, before any save is started.
        Objects.requireNonNull(viewModel);
        // Launch the save in the background and block further clicks
        SaveCollectionCoroutineKt.saveCollection(viewModel);
        menuItem.setEnabled(false);
        // Returning true marks the click as handled.
        return true;
    }
}
