/*
 * Positive-button handler for the task input dialog. It reads the typed text and publishes it as a
 * fragment result under a fixed request key.
 */
package app.collection.detail;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;

import ca.jalsaro.delist.screens.collection_detail.TaskInputDialogFragment;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class TaskInputSubmitListener implements DialogInterface.OnClickListener {
  public final TaskInputDialogFragment fragment;
  public final EditText editText;

  public TaskInputSubmitListener(TaskInputDialogFragment fragment, EditText editText) {
    this.fragment = fragment;
    this.editText = editText;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int n) {
    TaskInputDialogFragment this_ = fragment;
    EditText editText = this.editText;
    Intrinsics.checkNotNullParameter(this_, "this$0");
    // The text is sent as typed, so an empty field sends an empty string; the index of the pressed
    // button, n, is not checked.
    Bundle resultData = BundleKt.bundleOf(
        new Pair("TASK_INPUT_TEXT", editText.getText().toString()));
    // Only a result listener registered under the same request key receives the bundle.
    FragmentKt.setFragmentResult(this_, "TASK_INPUT_RESULT", resultData);
  }
}
