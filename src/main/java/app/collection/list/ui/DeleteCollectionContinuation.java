/*
 * Coroutine block that deletes one collection through the list view model's repository. invoke
 * builds a fresh copy with create and runs invokeSuspend on it at once. invokeSuspend rethrows a
 * failed result, calls deleteCollection with the captured id and returns Unit without suspending.
 */
package app.collection.list.ui;

import app.ui.attrs.Preconditions;

import ca.jalsaro.delist.screens.collection_list.CollectionListViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that deletes one collection (its tasks go with it) from the list.
 */
public final class DeleteCollectionContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CollectionListViewModel viewModel;
    public final long collectionId;

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((DeleteCollectionContinuation) (Continuation) create(p1, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Preconditions.throwOnFailure(result);
        // deleteCollection is an ordinary call here, so the write runs on whatever thread the
        // coroutine was dispatched to.
        viewModel.repository.deleteCollection(collectionId);
        return Unit.INSTANCE;
    }

    public DeleteCollectionContinuation(CollectionListViewModel viewModel, long collectionId, Continuation<? super DeleteCollectionContinuation> completion) {
        // Arity 2 matches the two-argument Function2 this block is launched as.
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
        this.collectionId = collectionId;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The copy keeps the same view model and id; the value argument is not used.
        return (Continuation<Unit>) (Continuation) new DeleteCollectionContinuation(viewModel, collectionId, (Continuation) completion);
    }
}
