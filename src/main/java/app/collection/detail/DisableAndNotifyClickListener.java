/*
 * Click handler for the complete-task control. It disables the tapped view, then tells the
 * adapter's listener.
 */
package app.collection.detail;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DisableAndNotifyClickListener implements View.OnClickListener {
  public final CollectionDetailAdapter.CollectionDetailClickListener listener;

  public DisableAndNotifyClickListener(CollectionDetailAdapter.CollectionDetailClickListener listener) {
    this.listener = listener;
  }

  @Override
  public final void onClick(View view) {
    CollectionDetailAdapter.CollectionDetailClickListener listener = this.listener;
    Intrinsics.checkNotNullParameter(listener, "$onClickListener");
    // Disabling the view before notifying stops a second tap from reporting the same completion
    // twice. Nothing here re-enables it.
    view.setEnabled(false);
    listener.onCompleteTaskClick();
  }

}
