/*
 * Coroutine body that marks a task complete by calling the view model's repository completeTask
 * with the view model's collectionId. create makes a fresh instance bound to the same view model
 * for each launch. invokeSuspend does the work in one step with no suspension point and returns
 * Unit.
 */
package app.collection.detail;

import app.ui.attrs.Preconditions;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "ca.jalsaro.delist.screens.collection_detail.CollectionDetailViewModel$completeTask$1", f = "CollectionDetailViewModel.kt", l = {}, m = "invokeSuspend")
public final class CompleteTaskContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CollectionDetailViewModel viewModel;

    @Override // Function2.invoke
    public Object invoke(Object scope, Object completion) {
        Continuation continuation = (Continuation) completion;
        CollectionDetailViewModel viewModel = this.viewModel;
        if (continuation != null) {
            continuation.getContext();
        }
        Unit unit = Unit.INSTANCE;
        Preconditions.throwOnFailure(unit);
        // invoke makes the same repository call at once with Unit, instead of building an instance
        // through create and resuming it.
        viewModel.dao.completeTask(viewModel.collectionId);
        return unit;
    }

    public CompleteTaskContinuation(CollectionDetailViewModel collectionDetailViewModel, Continuation<? super CompleteTaskContinuation> completion) {
        // Arity 2 matches Function2: the coroutine scope plus the completion continuation.
        super(2, (Continuation) completion);
        this.viewModel = collectionDetailViewModel;
    }

    @Override // invokeSuspend
    public final Object invokeSuspend(Object result) {
        // The result passed in on resume goes to Preconditions.throwOnFailure before the
        // repository is touched.
        Preconditions.throwOnFailure(result);
        this.viewModel.dao.completeTask(this.viewModel.collectionId);
        return Unit.INSTANCE;
    }

    @Override // create
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new CompleteTaskContinuation(this.viewModel, (Continuation) completion);
    }
}
