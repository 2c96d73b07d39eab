package ca.jalsaro.delist.screens.collection_detail;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.appcompat.app.AlertController;

import ca.jalsaro.delist.R;

import d.l.b.l;

import f.b.a.a.n.b_2;

import app.collection.detail.FocusOnShowListener;
import app.collection.detail.NoOpDialogClickListener;
import app.collection.detail.TaskInputSubmitListener;

public final class TaskInputDialogFragment extends l {
    public static final int REQUEST_CODE = 0;

    @Override
    public Dialog D0(Bundle savedInstanceState) {
        // Uses the cached inflater when present and creates one only if it is still null.
        LayoutInflater layoutInflater = this.P;
        if (layoutInflater == null) {
            layoutInflater = l0((Bundle) null);
        }
        View layout = layoutInflater.inflate(R.layout.task_input_layout, null);
        EditText input = (EditText) layout.findViewById(R.id.new_task_input);
        b_2 localAppDialogBuilder = new b_2(q0(), R.style.AlertDialogTheme);
        String E = E(R.string.task_input_dialog_title);
        AlertController.b_2 localAppDialogParams = (AlertController.b_2)localAppDialogBuilder.a;
        localAppDialogParams.d = E;
        String E2 = E(R.string.add);
        localAppDialogParams.g = E2;
        // The submit listener takes the EditText itself, not its text, so it reads whatever is
        // typed when Add is pressed.
        localAppDialogParams.h = new TaskInputSubmitListener(this, input);
        String E3 = E(R.string.dialog_negative_button_label);
        NoOpDialogClickListener localNoOpDialogClickListener = NoOpDialogClickListener.instance;
        localAppDialogBuilder.b(E3, localNoOpDialogClickListener);
        localAppDialogParams.o = layout;
        Dialog localDialog = localAppDialogBuilder.a();
        Window window = localDialog.getWindow();
        if (window != null) {
            // Mode 5 asks for the soft keyboard to be shown whenever the dialog window gets focus.
            window.setSoftInputMode(5);
        }
        // Focus is requested only once the dialog is shown, because the input view has no window
        // to focus in before that.
        localDialog.setOnShowListener(new FocusOnShowListener(input));
        // Fails if create returned null; the message reproduces the builder chain only for the
        // error text.
        i.l.b.i_2.c(localDialog, "MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogTheme)\n            .setTitle(getString(R.string.task_input_dialog_title))\n            .setPositiveButton(getString(R.string.add)) { _, _ ->\n                setFragmentResult(\n                    TASK_INPUT_RESULT,\n                    bundleOf(TASK_INPUT_TEXT to input.text.toString())\n                )\n            }\n            .setNegativeButton(getString(R.string.dialog_negative_button_label)) { _, _ ->\n                /* no-op */\n            }\n            .setView(layout)\n            .create().apply {\n                window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)\n                setOnShowListener {\n                    input.requestFocus()\n                }\n            }");
        return localDialog;
    }
}
