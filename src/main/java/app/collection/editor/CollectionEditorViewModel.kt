package app.collection.editor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.Repository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CollectionEditorViewModel(
    val collectionId: Long,
    val dao: Repository
) : ViewModel() {

    /**
     * Starts as Loading; edits and saves are ignored until a Loaded state arrives.
     */
    val state = MutableStateFlow<CollectionEditorState>(CollectionEditorState.Loading.INSTANCE)

    init {
        viewModelScope.launch {
            // An id of 0 means a new collection, so it starts from an empty Loaded state with no
            // stored collection.
            if (collectionId == 0L) {
                state.emit(CollectionEditorState.Loaded())
            } else {
                // Loading an existing collection runs on the IO dispatcher.
                launch(Dispatchers.IO) {
                    // This load is a child of viewModelScope, so it is cancelled when the view
                    // model is cleared.
                    val oldCollection = dao.getCollection(collectionId)

                    state.emit(
                        CollectionEditorState.Loaded(
                            oldCollection.name,
                            oldCollection.type,
                            oldCollection.color,
                            oldCollection
                        )
                    )
                }
            }
        }
    }

    interface Factory
}
