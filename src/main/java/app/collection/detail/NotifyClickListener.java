package app.collection.detail;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class NotifyClickListener implements View.OnClickListener {
  public final CollectionDetailAdapter.CollectionDetailClickListener listener;

  public NotifyClickListener(CollectionDetailAdapter.CollectionDetailClickListener listener) {
    this.listener = listener;
  }

  @Override
  public final void onClick(View view) {
    CollectionDetailAdapter.CollectionDetailClickListener listener = this.listener;
    Intrinsics.checkNotNullParameter(listener, "$onClickListener");
    // The view stays enabled, so each tap sends another create request.
    listener.onCreateTaskClick();
  }
}
