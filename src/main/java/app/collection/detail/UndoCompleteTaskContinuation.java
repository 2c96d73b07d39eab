/*
 * Coroutine body that reverses a task completion by calling dao.undoCompleteTask with the view
 * model's collectionId. It mirrors the complete-task coroutine: create builds a fresh instance per
 * launch for the same view model, invokeSuspend runs the call in a single step without suspending,
 * and invoke performs the call directly.
 */
package app.collection.detail;

import app.ui.attrs.Preconditions;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "ca.jalsaro.delist.screens.collection_detail.CollectionDetailViewModel$undoCompleteTask$1", f = "CollectionDetailViewModel.kt", l = {}, m = "invokeSuspend")
public final class UndoCompleteTaskContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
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
        viewModel.dao.undoCompleteTask(viewModel.collectionId);
        return unit;
    }

    public UndoCompleteTaskContinuation(CollectionDetailViewModel collectionDetailViewModel, Continuation<? super UndoCompleteTaskContinuation> completion) {
        // Arity 2 matches Function2: the coroutine scope plus the completion continuation.
        super(2, (Continuation) completion);
        this.viewModel = collectionDetailViewModel;
    }

    @Override // invokeSuspend
    public final Object invokeSuspend(Object result) {
        // The resume result is handed to Preconditions.throwOnFailure before undoCompleteTask
        // runs.
        Preconditions.throwOnFailure(result);
        this.viewModel.dao.undoCompleteTask(this.viewModel.collectionId);
        return Unit.INSTANCE;
    }

    @Override // create
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new UndoCompleteTaskContinuation(this.viewModel, (Continuation) completion);
    }
}
