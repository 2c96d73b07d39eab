/*
 * Coroutine body that asks the view model's repository to complete the task for one collection id.
 * invoke first builds a fresh instance through create, carrying the same view model and id, and
 * then runs invokeSuspend on that copy. Each start therefore works on its own object rather than
 * on the one that was passed to launch.
 */
package app.collection.list.ui;

import app.ui.attrs.Preconditions;

import ca.jalsaro.delist.screens.collection_list.CollectionListViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "ca.jalsaro.delist.screens.collection_list.CollectionListViewModel$completeTask$1", f = "CollectionListViewModel.kt", l = {}, m = "invokeSuspend")
public final class CompleteTaskContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CollectionListViewModel viewModel;
    public final long collectionId;

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((CompleteTaskContinuation) (Continuation) create(p1, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Preconditions.throwOnFailure(result);
        // There is no suspension point here, so the body finishes in a single pass and returns
        // Unit.
        viewModel.repository.completeTask(collectionId);
        return Unit.INSTANCE;
    }

    public CompleteTaskContinuation(CollectionListViewModel viewModel, long collectionId, Continuation<? super CompleteTaskContinuation> completion) {
        // The 2 is the lambda's arity, matching the two parameters that invoke accepts.
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
        this.collectionId = collectionId;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new CompleteTaskContinuation(viewModel, collectionId, (Continuation) completion);
    }
}
