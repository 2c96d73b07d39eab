/*
 * Coroutine body that clears the completed entries of one collection. It calls the DAO once with
 * the view model's collection id and finishes without suspending.
 */
package app.collection.detail;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
    c = "ca.jalsaro.delist.screens.collection_detail.CollectionDetailViewModel$clearCompleted$1",
    f = "CollectionDetailViewModel.kt",
    l = {},
    m = "invokeSuspend")
public final class ClearCompletedCoroutine extends SuspendLambda
    implements Function2<Object, Object, Object> {
  public final CollectionDetailViewModel viewModel;

  public ClearCompletedCoroutine(CollectionDetailViewModel viewModel,
      Continuation continuation) {
    super(2, continuation);
    this.viewModel = viewModel;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    // Rethrows if the coroutine was resumed with a failure result, before any database work is
    // done.
    ResultKt.throwOnFailure(obj);
    CollectionDetailViewModel viewModel = this.viewModel;
    // A blocking DAO call; the launching listener puts it on the IO dispatcher so it stays off the
    // main thread.
    viewModel.dao.clearCompleted(viewModel.collectionId);
    return Unit.INSTANCE;
  }

  @Override
  public final Continuation create(Object obj, Continuation completion) {
    // Builds a fresh instance for each start that shares only the view model, because each launch
    // needs its own continuation.
    return new ClearCompletedCoroutine(viewModel, completion);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // Entry point used by launch: it creates a fresh instance and runs its body with Unit as the
    // first resume value.
    return ((ClearCompletedCoroutine)create(obj, (Continuation)obj2))
            .invokeSuspend(Unit.INSTANCE);
  }
}
