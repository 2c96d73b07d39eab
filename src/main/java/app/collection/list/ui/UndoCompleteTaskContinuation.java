/*
 * Runs one undo of a completed task as a coroutine body. invokeSuspend checks the resume value,
 * calls the view model's repository with the stored id and returns Unit. create copies the lambda
 * for a new completion, while invoke repeats the body directly on this instance.
 */
package app.collection.list.ui;

import app.ui.attrs.Preconditions;

import ca.jalsaro.delist.screens.collection_list.CollectionListViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that undoes completing one task. It captures only the view model and the
 * collection id, so each run re-sends the same id.
 */
@DebugMetadata(c = "ca.jalsaro.delist.screens.collection_list.CollectionListViewModel$undoCompleteTask$1", f = "CollectionListViewModel.kt", l = {}, m = "invokeSuspend")
public final class UndoCompleteTaskContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long collectionId;
    public final CollectionListViewModel viewModel;

    public UndoCompleteTaskContinuation(CollectionListViewModel viewModel, long collectionId, Continuation<? super UndoCompleteTaskContinuation> cont) {
        // Arity 2 matches the two arguments of the Function2 interface.
        super(2, (Continuation) cont);
        this.viewModel = viewModel;
        this.collectionId = collectionId;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        Preconditions.throwOnFailure(o);
        // The repository call takes no continuation here, so the body finishes in one step without
        // suspending.
        this.viewModel.repository.undoCompleteTask(collectionId);
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Continuation cont = (Continuation) obj2;
        // Only the context of the passed continuation is read, and the first argument is ignored.
        if (cont != null) {
            cont.getContext();
        }
        Unit unit = Unit.INSTANCE;
        Preconditions.throwOnFailure(unit);
        viewModel.repository.undoCompleteTask(collectionId);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object o, Continuation<?> cont) {
        // The receiver argument o is dropped; only the new completion differs from this instance.
        return (Continuation<Unit>) (Continuation) new UndoCompleteTaskContinuation(viewModel, collectionId, (Continuation) cont);
    }
}
