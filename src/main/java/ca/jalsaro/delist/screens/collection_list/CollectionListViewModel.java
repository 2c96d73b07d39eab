/*
 * Turns the repository's collection stream into CollectionListState, applying the stored sort
 * order and archive filter. reload reads both preferences once, cancels the previous collection
 * job and starts a new one in viewModelScope, so only one stream feeds state at a time. The
 * constructor calls reload once, so any later preference change takes effect only when reload is
 * called again. completeTask and undoCompleteTask run in their own IO scopes, outside
 * viewModelScope.
 */
package ca.jalsaro.delist.screens.collection_list;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.collection.list.ui.CollectionListState;
import app.collection.list.ui.CompleteTaskContinuation;
import app.collection.list.ui.UndoCompleteTaskContinuation;
import app.model.CollectionSummary;
import app.model.Repository;
import app.ui.attrs.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Holds the list state: the collections in the stored order, archived ones left out when the
 * stored filter says so.
 */
public final class CollectionListViewModel extends ViewModel {
    public final Repository repository;
    public final SharedPreferences sharedPreferences;
    /**
     * Starts as Loading and changes to Empty or Loaded on the first emission.
     */
    public final MutableStateFlow<CollectionListState> state = StateFlowKt.MutableStateFlow(CollectionListState.Loading.INSTANCE);
    /**
     * Null until the first reload. After that it holds the one live collection job.
     */
    public Job collectJob;

    public CollectionListViewModel(Repository repository, SharedPreferences sharedPreferences) {
        this.repository = repository;
        this.sharedPreferences = sharedPreferences;
        reload();
    }

    /**
     * Reads the order and filter again and follows the matching collections from now on.
     */
    public void reload() {
        // Both values are captured by the lambda below, so later preference changes have no effect
        // until the next reload.
        String order = sharedPreferences.getString("PREF_COLLECTION_ORDER_KEY", "PREF_COLLECTION_ORDER_MANUAL");
        boolean hideArchived = sharedPreferences.getBoolean("PREF_COLLECTION_HIDE_ARCHIVED", false);
        if (collectJob != null) {
            // Cancelling first stops the old stream from overwriting state with the old order or
            // filter.
            collectJob.cancel(null);
        }
        // The archive filter is applied by choosing which repository stream to follow, not by
        // filtering rows here.
        collectJob = FlowKt.launchIn(FlowKt.onEach(
                hideArchived ? repository.observeCollectionSummaries() : repository.observeAllCollections(),
                (summaries, continuation) -> {
                    // The repository gives the manual order; the alphabetical orders sort by name.
                    List<CollectionSummary> collections = new ArrayList<>(summaries);
                    // Case-insensitive, so in ascending order "apple" comes before "Banana". Plain
                    // compareTo would put "Banana" first, because uppercase letters sort first.
                    Comparator<CollectionSummary> byName = (a, b) -> a.name.compareToIgnoreCase(b.name);
                    if (order.equals("PREF_COLLECTION_ORDER_ASC")) {
                        Collections.sort(collections, byName);
                    } else if (order.equals("PREF_COLLECTION_ORDER_DESC")) {
                        // Collections.sort is stable, so names that compare equal keep their
                        // repository order in both directions.
                        Collections.sort(collections, Collections.reverseOrder(byName));
                    }
                    // An empty list becomes the Empty singleton, which makes the fragment show its
                    // empty text instead of rows.
                    state.setValue(collections.isEmpty() ? CollectionListState.Empty.INSTANCE
                            : new CollectionListState.Loaded(collections));
                    return Unit.INSTANCE;
                }), ViewModelKt.getViewModelScope(this));
    }

    public void completeTask(long collectionId) {
        // Launched outside viewModelScope, so the update is not cancelled if the view model is
        // cleared first.
        Preconditions.launch(Preconditions.coroutineScope(Dispatchers.getIO()),
                new CompleteTaskContinuation(this, collectionId, null));
    }

    public void undoCompleteTask(long collectionId) {
        // The undo uses the same id, but it runs in a separate IO scope.
        Preconditions.launch(Preconditions.coroutineScope(Dispatchers.getIO()),
                new UndoCompleteTaskContinuation(this, collectionId, null));
    }
}
