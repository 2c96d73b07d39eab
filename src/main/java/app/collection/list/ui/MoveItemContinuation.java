/*
 * Coroutine body that saves a drag reorder. It looks up the rows at fromIndex and toIndex in a
 * loaded list snapshot and passes both ids to the repository's moveCollection. create copies the
 * view model, the snapshot and both indexes into a new instance, and invoke runs invokeSuspend on
 * that copy.
 */
package app.collection.list.ui;

import app.ui.attrs.Preconditions;

import ca.jalsaro.delist.screens.collection_list.CollectionListViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "ca.jalsaro.delist.screens.collection_list.CollectionListViewModel$moveItem$1$1", f = "CollectionListViewModel.kt", l = {}, m = "invokeSuspend")
public final class MoveItemContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CollectionListViewModel viewModel;
    // State captured when the drag ended; both indexes are positions in its collections list and
    // must be in range for it, or get throws IndexOutOfBoundsException.
    public final CollectionListState.Loaded items;
    public final int fromIndex;
    public final int toIndex;

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((MoveItemContinuation) (Continuation) create(p1, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Preconditions.throwOnFailure(result);
        // Example: dragging row 2 up to row 0 passes the id at index 2 first and the id at index 0
        // second.
        viewModel.repository.moveCollection(items.collections.get(fromIndex).id, items.collections.get(toIndex).id);
        return Unit.INSTANCE;
    }

    public MoveItemContinuation(CollectionListViewModel viewModel, CollectionListState.Loaded items, int fromIndex, int toIndex,
            Continuation<? super MoveItemContinuation> completion) {
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
        this.items = items;
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new MoveItemContinuation(viewModel, items, fromIndex, toIndex, (Continuation) completion);
    }
}
