/*
 * Holds the state of a collection's detail screen. uiState starts as Loading, then follows the
 * repository's combined collection and task flows. archiveCollection writes the archived flag
 * separately.
 */
package app.collection.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.Repository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class CollectionDetailViewModel(
    @JvmField val collectionId: Long,
    @JvmField val dao: Repository,
) : ViewModel() {

    interface Factory

    @JvmField
    val uiState: MutableStateFlow<CollectionDetailState> =
        MutableStateFlow(CollectionDetailState.Loading.INSTANCE)

    init {
        viewModelScope.launch {
            // Each emission of either flow recomputes the state: a null collection gives Error,
            // otherwise Loaded with its tasks. Collection stops when viewModelScope is cancelled.
            dao.observeCollection(collectionId)
                .combine(dao.observeNotes(collectionId)) { collection, tasks ->
                    if (collection == null) {
                        CollectionDetailState.Error.INSTANCE
                    } else {
                        CollectionDetailState.Loaded(collection, tasks)
                    }
                }.collect(uiState::emit)
        }
    }

    /**
     * Because the scope is not viewModelScope, the write is not cancelled when the view model is
     * cleared.
     */
    fun archiveCollection(shouldArchive: Boolean) {
        // Runs in its own IO scope rather than viewModelScope
        CoroutineScope(Dispatchers.IO).launch {
            dao.setCollectionArchived(
                collectionId,
                shouldArchive
            )
        }
    }
}
