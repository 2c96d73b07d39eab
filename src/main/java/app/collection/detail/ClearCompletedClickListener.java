/*
 * Handles the clear-completed tap on the collection detail screen. It starts a background
 * coroutine that removes the collection's completed entries through the view model's DAO.
 */
package app.collection.detail;

import android.view.View;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.Objects;

import ca.jalsaro.delist.screens.collection_detail.CollectionDetailFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ClearCompletedClickListener implements View.OnClickListener {
  public final CollectionDetailFragment fragment;

  public ClearCompletedClickListener(CollectionDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    CollectionDetailFragment this_ = fragment;
    Intrinsics.checkNotNullParameter(this_, "this$0");
    // Reads the fragment's view model through its holder's getValue. A null result stops the click
    // with a NullPointerException before anything is launched.
    CollectionDetailViewModel viewModel =
        this_.viewModel.getValue();
    Objects.requireNonNull(viewModel);
    // The job runs on the IO dispatcher in a newly made scope, so it is not tied to the fragment
    // and keeps running if the screen closes.
    BuildersKt.launch(CoroutineScopeKt.CoroutineScope((CoroutineContext)Dispatchers.getIO()),
        EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
        new ClearCompletedCoroutine(viewModel, null));
  }
}
