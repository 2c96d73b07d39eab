/*
 * Moves input focus to a dialog's text field once the dialog appears.
 */
package app.collection.detail;

import android.content.DialogInterface;
import android.widget.EditText;

public final class FocusOnShowListener implements DialogInterface.OnShowListener {
  public final EditText editText;

  public FocusOnShowListener(EditText editText) {
    this.editText = editText;
  }

  @Override
  public final void onShow(DialogInterface dialogInterface) {
    EditText editText = this.editText;
    // Runs on show, when the field is part of the displayed dialog window.
    editText.requestFocus();
  }

}
