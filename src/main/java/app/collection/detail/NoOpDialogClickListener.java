/*
 * A dialog button listener that does nothing, shared through one static instance for buttons that
 * need no action.
 */
package app.collection.detail;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
  public static final NoOpDialogClickListener instance =
      new NoOpDialogClickListener();

  @Override
  public final void onClick(DialogInterface dialogInterface, int n) {
  }
}
