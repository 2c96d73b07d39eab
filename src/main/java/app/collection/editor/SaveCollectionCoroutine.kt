package app.collection.editor

import androidx.lifecycle.viewModelScope
import app.model.Collection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun CollectionEditorViewModel.saveCollection() {
    viewModelScope.launch(Dispatchers.IO) {
        val oldState = state.value
        if (oldState !is CollectionEditorState.Loaded) return@launch

        // Leading and trailing whitespace is trimmed and newlines are removed, so "  Books\n" is
        // saved as "Books".
        val trimmedName = oldState.nameInput.trim().replace("\n", "")

        // The create branch takes the state's id from the value createCollection returns, because
        // collectionId stays 0.
        if (collectionId == 0L) {
            /**
             * Add this [Collection] to the database.
             */
            state.emit(
                CollectionEditorState.Editing(
                    dao.createCollection(
                        trimmedName,
                        oldState.collectionType,
                        oldState.color,
                    )
                )
            )
        } else {
            /**
             * Update this [Collection] in the database.
             */
            val oldCollection = oldState.oldCollection!!
            // The current task is recomputed only when the collection type changed; a name or
            // color change alone leaves it as it is.
            dao.updateCollection(
                Collection.copy(oldCollection,
                    oldState.collectionType,
                    trimmedName,
                    oldState.color, 0L, false, null, 0L, 0x78,
                ),
                oldCollection.type != oldState.collectionType,
            )

            state.emit(CollectionEditorState.Editing(collectionId))
        }
    }
}
