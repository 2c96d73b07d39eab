package app.collection.detail;

import android.content.DialogInterface;
import android.widget.EditText;

import ca.jalsaro.delist.screens.collection_detail.TaskInputDialogFragment;

/**
 * Gives the text field focus as soon as the dialog appears.
 */
public final class FocusOnShowListener implements DialogInterface.OnShowListener {
  public final EditText editText;

  public FocusOnShowListener(EditText editText) {
    this.editText = editText;
  }

  @Override
  public final void onShow(DialogInterface dialogInterface) {
    EditText editText = this.editText;
    int i = TaskInputDialogFragment.initMarker;
    editText.requestFocus();
  }

}
