/*
 * Replaces the editor's color by emitting a new Loaded state that keeps the current name input,
 * type and original collection.
 */
package app.collection.editor

import androidx.lifecycle.viewModelScope
import app.model.CollectionColor
import kotlinx.coroutines.launch

fun CollectionEditorViewModel.updateColor(newColor: CollectionColor) {
    viewModelScope.launch {
        val oldState = state.value
        // Any other state, such as Loading, drops the new color.
        if (oldState !is CollectionEditorState.Loaded) return@launch

        state.emit(
            CollectionEditorState.Loaded(
                oldState.nameInput,
                oldState.collectionType,
                newColor,
                oldState.oldCollection
            )
        )
    }
}
