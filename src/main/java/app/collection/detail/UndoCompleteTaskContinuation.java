package app.collection.detail;

/**
 * Coroutine body that reverses the last task completion for the view model's collection; it
 * mirrors CompleteTaskContinuation.
 */
@i.i.j.a.e_2(c = "ca.jalsaro.delist.screens.collection_detail.CollectionDetailViewModel$undoCompleteTask$1", f = "CollectionDetailViewModel.kt", l = {}, m = "invokeSuspend")
public final class UndoCompleteTaskContinuation extends i.i.j.a.h_2 implements i.l.a.p {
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
        // Uses only the collection id, so the repository decides which completed task is restored.
        viewModel.dao.undoCompleteTask(viewModel.collectionId);
        return unit;
    }

    public UndoCompleteTaskContinuation(CollectionDetailViewModel collectionDetailViewModel, i.i.d_2<? super UndoCompleteTaskContinuation> completion) {
        super(2, (i.i.d_2) completion);
        this.viewModel = collectionDetailViewModel;
    }

    @Override // invokeSuspend
    public final Object o(Object result) {
        f.b.a.a.a_2.t0(result);
        this.viewModel.dao.undoCompleteTask(this.viewModel.collectionId);
        return i.g_2.a;
    }

    @Override // create
    public final i.i.d_2<i.g_2> a(Object value, i.i.d_2<?> completion) {
        return (i.i.d_2<i.g_2>) (i.i.d_2) new UndoCompleteTaskContinuation(this.viewModel, (i.i.d_2) completion);
    }
}
