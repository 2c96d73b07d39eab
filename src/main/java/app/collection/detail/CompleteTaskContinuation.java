package app.collection.detail;

/**
 * Coroutine body that completes the current task of the view model's collection; the repository
 * call runs synchronously inside the coroutine, with no suspension points.
 */
@i.i.j.a.e_2(c = "ca.jalsaro.delist.screens.collection_detail.CollectionDetailViewModel$completeTask$1", f = "CollectionDetailViewModel.kt", l = {}, m = "invokeSuspend")
public final class CompleteTaskContinuation extends i.i.j.a.h_2 implements i.l.a.p {
    public final CollectionDetailViewModel viewModel;

    @Override // Function2.invoke
    public Object k(Object scope, Object completion) {
        i.i.d_2 continuation = (i.i.d_2) completion;
        CollectionDetailViewModel viewModel = this.viewModel;
        if (continuation != null) {
            continuation.d();
        }
        i.g_2 unit = i.g_2.a;
        // Rethrows if the incoming result carries a failure, so the task is not completed after an
        // upstream error.
        f.b.a.a.a_2.t0(unit);
        viewModel.dao.completeTask(viewModel.collectionId);
        return unit;
    }

    public CompleteTaskContinuation(CollectionDetailViewModel collectionDetailViewModel, i.i.d_2<? super CompleteTaskContinuation> completion) {
        super(2, (i.i.d_2) completion);
        this.viewModel = collectionDetailViewModel;
    }

    @Override // invokeSuspend
    public final Object o(Object result) {
        f.b.a.a.a_2.t0(result);
        this.viewModel.dao.completeTask(this.viewModel.collectionId);
        return i.g_2.a;
    }

    @Override // create
    public final i.i.d_2<i.g_2> a(Object value, i.i.d_2<?> completion) {
        return (i.i.d_2<i.g_2>) (i.i.d_2) new CompleteTaskContinuation(this.viewModel, (i.i.d_2) completion);
    }
}
