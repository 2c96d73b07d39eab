/*
 * Receives the colour picker's fragment result, reads the picked colour's enum name from the
 * bundle under the request key, and passes the matching CollectionColor to updateColor on the
 * editor fragment's view model.
 */
package app.collection.editor;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import app.model.CollectionColor;

import ca.jalsaro.delist.screens.collection_editor.CollectionEditorFragment;

/**
 * Hands the colour chosen in the colour picker dialog to the view model.
 */
public final class ColorResultListener implements FragmentResultListener {
    public final CollectionEditorFragment fragment;

    public ColorResultListener(CollectionEditorFragment collectionEditorFragment) {
        super();
        this.fragment = collectionEditorFragment;
    }

    @Override  // androidx.fragment.app.FragmentResultListener
    public final void onFragmentResult(String requestKey, Bundle result) {
        CollectionEditorViewModel viewModel = this.fragment.viewModelDelegate.getValue();
        // The picker has to store the constant's name under the same key it was requested with.
        // Enum.valueOf throws for a null or unknown name, so a result without that key fails here.
        UpdateColorCoroutineKt.updateColor(viewModel, CollectionColor.valueOf(result.getString(requestKey)));
    }
}
