package app.collection.detail;

import app.model.Repository;

/**
 * Coroutine body that deletes the view model's collection, but only once the screen has reached
 * the Loaded state.
 */
@i.i.j.a.e_2(c = "ca.jalsaro.delist.screens.collection_detail.CollectionDetailViewModel$deleteCollection$1", f = "CollectionDetailViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteCollectionContinuation extends i.i.j.a.h_2 implements i.l.a.p {
    public final CollectionDetailViewModel viewModel;

    @Override // Function2.invoke
    public Object k(Object scope, Object completion) {
        i.i.d_2 continuation = (i.i.d_2) completion;
        CollectionDetailViewModel viewModel = this.viewModel;
        if (continuation != null) {
            continuation.d();
        }
        i.g_2 unit = i.g_2.a;
        f.b.a.a.a_2.t0(unit);
        // Skips the delete while Loading or Error, so nothing is deleted before the collection has
        // loaded or after loading failed.
        if (viewModel.uiState.getValue() instanceof CollectionDetailState.Loaded) {
            Repository collectionDao = viewModel.dao;
            // The collection is fetched again by id instead of being taken from the Loaded state,
            // so the delete uses the repository's current row.
            collectionDao.deleteCollection(collectionDao.getCollection(viewModel.collectionId));
        }
        return unit;
    }

    public DeleteCollectionContinuation(CollectionDetailViewModel collectionDetailViewModel, i.i.d_2<? super DeleteCollectionContinuation> completion) {
        super(2, (i.i.d_2) completion);
        this.viewModel = collectionDetailViewModel;
    }

    @Override // invokeSuspend
    public final Object o(Object result) {
        f.b.a.a.a_2.t0(result);
        if (this.viewModel.uiState.getValue() instanceof CollectionDetailState.Loaded) {
            Repository collectionDao = this.viewModel.dao;
            collectionDao.deleteCollection(collectionDao.getCollection(this.viewModel.collectionId));
        }
        return i.g_2.a;
    }

    @Override // create
    public final i.i.d_2<i.g_2> a(Object value, i.i.d_2<?> completion) {
        return (i.i.d_2<i.g_2>) (i.i.d_2) new DeleteCollectionContinuation(this.viewModel, (i.i.d_2) completion);
    }
}
