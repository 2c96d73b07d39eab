package app.collection.editor

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun CollectionEditorViewModel.saveCollection() {
    viewModelScope.launch {
        val oldState = state.value
        if (oldState !is CollectionEditorState.Loaded) return@launch

        // Leading and trailing whitespace is trimmed and newlines are removed, so "  Books\n" is
        // saved as "Books".
        val trimmedName = oldState.nameInputText.trim().replace("\n", "")

        // The create branch takes the state's id from the value createCollection returns, because
        // collectionId stays 0.
        if (collectionId == 0L) {
            /**
             * Add this [Collection] to the database.
             */
            state.emit(
                CollectionEditorState.Editing(
                    dao.createCollection(
                        name = trimmedName,
                        type = oldState.collectionType,
                        color = oldState.color,
                    )
                )
            )
        } else {
            /**
             * Update this [Collection] in the database.
             */
            val oldCollection = oldState.oldCollection!!
            // The library is re-sorted only when the collection type changed; a name or color
            // change alone leaves the sort as it is.
            dao.updateCollection(
                oldCollection.copy(
                    type = oldState.collectionType,
                    name = trimmedName,
                    color = oldState.color,
                ),
                sortLibrary = oldCollection.type != oldState.collectionType,
            )

            state.emit(CollectionEditorState.Editing(collectionId))
        }
    }
}
