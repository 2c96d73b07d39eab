/*
 * Maps the checked radio button to a CollectionType and assigns it to the view model's Loaded
 * state. RenderStateAction checks the buttons from the type, so its switch and this one must map
 * the same ids.
 */
package app.collection.editor;

import android.widget.RadioGroup;

import app.model.CollectionType;

import ca.jalsaro.delist.R;
import ca.jalsaro.delist.screens.collection_editor.CollectionEditorFragment;

/**
 * Writes the checked collection type into the Loaded state in place.
 */
public final class TypeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final CollectionEditorFragment fragment;

    public TypeCheckedListener(CollectionEditorFragment collectionEditorFragment) {
        super();
        this.fragment = collectionEditorFragment;
    }

    @Override  // android.widget.RadioGroup$OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        CollectionEditorState state = this.fragment.viewModelDelegate.getValue().getState().getValue();
        // Outside Loaded the check is ignored.
        if (state instanceof CollectionEditorState.Loaded) {
            CollectionType type;
            switch (checkedId) {
                case R.id.collection_type_stack:
                    type = CollectionType.STACK;
                    break;
                case R.id.collection_type_randomizer:
                    type = CollectionType.RANDOMIZER;
                    break;
                // Any other id gives QUEUE. That covers the queue button and the -1 that
                // RadioGroup passes when its check is cleared.
                default:
                    type = CollectionType.QUEUE;
                    break;
            }
            ((CollectionEditorState.Loaded) state).collectionType = type;
        }
    }
}
