/*
 * Copies the edit field's text into the view model's current Loaded state after every change. It
 * assigns the state object's field and sets no new state value. Only afterTextChanged does any
 * work; the other two callbacks are empty.
 */
package app.collection.editor;

import android.text.Editable;
import android.text.TextWatcher;

import ca.jalsaro.delist.screens.collection_editor.CollectionEditorFragment;

/**
 * Writes the typed name into the Loaded state in place.
 */
public final class NameInputWatcher implements TextWatcher {
    public final CollectionEditorFragment fragment;

    public NameInputWatcher(CollectionEditorFragment collectionEditorFragment) {
        super();
        this.fragment = collectionEditorFragment;
    }

    @Override  // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override  // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override  // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
        CollectionEditorState state = this.fragment.viewModelDelegate.getValue().getState().getValue();
        // In any other state, such as while loading, the typed text is dropped. When
        // RenderStateAction calls setText, this watcher runs and writes that same text back into
        // the state.
        if (state instanceof CollectionEditorState.Loaded) {
            ((CollectionEditorState.Loaded) state).nameInput = s.toString();
        }
    }
}
