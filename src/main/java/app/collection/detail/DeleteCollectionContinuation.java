/*
 * Coroutine body that deletes the collection the detail screen shows, but only while the view
 * model's uiState currently holds CollectionDetailState.Loaded. In Loading or Error it makes no
 * call and still returns Unit. The collection is looked up again by collectionId through the
 * repository, and that lookup result is what deleteCollection receives. create yields a fresh
 * instance per launch, bound to the same view model.
 */
package app.collection.detail;

import app.model.Repository;
import app.ui.attrs.Preconditions;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "ca.jalsaro.delist.screens.collection_detail.CollectionDetailViewModel$deleteCollection$1", f = "CollectionDetailViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteCollectionContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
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
        // The state is sampled once, when the body runs. The check guards the lookup and the
        // delete together, so a screen that never loaded issues no repository calls.
        if (viewModel.uiState.getValue() instanceof CollectionDetailState.Loaded) {
            Repository collectionDao = viewModel.dao;
            collectionDao.deleteCollection(collectionDao.getCollection(viewModel.collectionId));
        }
        return unit;
    }

    public DeleteCollectionContinuation(CollectionDetailViewModel collectionDetailViewModel, Continuation<? super DeleteCollectionContinuation> completion) {
        // Arity 2 matches the scope and completion arguments of Function2.
        super(2, (Continuation) completion);
        this.viewModel = collectionDetailViewModel;
    }

    @Override // invokeSuspend
    public final Object invokeSuspend(Object result) {
        Preconditions.throwOnFailure(result);
        if (this.viewModel.uiState.getValue() instanceof CollectionDetailState.Loaded) {
            Repository collectionDao = this.viewModel.dao;
            collectionDao.deleteCollection(collectionDao.getCollection(this.viewModel.collectionId));
        }
        return Unit.INSTANCE;
    }

    @Override // create
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new DeleteCollectionContinuation(this.viewModel, (Continuation) completion);
    }
}
