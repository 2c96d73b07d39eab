/*
 * Builds a Material alert dialog that asks for a new task's text. The EditText from the inflated
 * layout goes both to the positive button's listener and to the show listener, while the negative
 * button gets a shared listener. The input mode keeps the keyboard visible while the dialog has
 * focus, so the field is ready to type in as soon as it appears.
 */
package ca.jalsaro.delist.screens.collection_detail;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import ca.jalsaro.delist.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.internal.Intrinsics;

import app.collection.detail.FocusOnShowListener;
import app.collection.detail.NoOpDialogClickListener;
import app.collection.detail.TaskInputSubmitListener;

public final class TaskInputDialogFragment extends DialogFragment {
    public static final int REQUEST_CODE = 0;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = getLayoutInflater();
        // The parent is null because the dialog supplies its own container through setView, so
        // layout params on the XML root are not applied.
        View layout = layoutInflater.inflate(R.layout.task_input_layout, null);
        EditText input = layout.findViewById(R.id.new_task_input);
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogTheme);
        builder.setTitle(getString(R.string.task_input_dialog_title));
        // The submit listener gets this fragment and the same EditText that is placed in the
        // dialog.
        builder.setPositiveButton(getString(R.string.add), new TaskInputSubmitListener(this, input));
        // NoOpDialogClickListener.instance is one shared object, so no listener is created per
        // dialog.
        builder.setNegativeButton(getString(R.string.dialog_negative_button_label), NoOpDialogClickListener.instance);
        builder.setView(layout);
        Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        // getWindow can return null, so the keyboard mode is set only when a window exists.
        if (window != null) {
            // The soft keyboard shows whenever the dialog window gets focus.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        // The show listener holds the input field, so it can act on it once the dialog is
        // displayed rather than while it is still being built.
        dialog.setOnShowListener(new FocusOnShowListener(input));
        // Throws only if create returned null; the long string is just the failure message.
        Intrinsics.checkNotNullExpressionValue(dialog, "MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogTheme)\n            .setTitle(getString(R.string.task_input_dialog_title))\n            .setPositiveButton(getString(R.string.add)) { _, _ ->\n                setFragmentResult(\n                    TASK_INPUT_RESULT,\n                    bundleOf(TASK_INPUT_TEXT to input.text.toString())\n                )\n            }\n            .setNegativeButton(getString(R.string.dialog_negative_button_label)) { _, _ ->\n                /* no-op */\n            }\n            .setView(layout)\n            .create().apply {\n                window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)\n                setOnShowListener {\n                    input.requestFocus()\n                }\n            }");
        return dialog;
    }
}
