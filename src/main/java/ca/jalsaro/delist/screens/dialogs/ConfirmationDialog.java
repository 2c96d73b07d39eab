package ca.jalsaro.delist.screens.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.ui.dialogs.listeners.ConfirmationClickListener;
import app.ui.dialogs.listeners.NoOpDismissListener;

import ca.jalsaro.delist.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Asks the user to confirm an action; the texts come from the arguments titleId, messageId and
 * positiveButtonMessage, and a confirmation is reported under the argument listenerKey.
 */
public class ConfirmationDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // All three ids are expected in the arguments. getInt gives 0 for a missing one, and
        // requireArguments throws when there are no arguments.
        Bundle args = requireArguments();
        return new MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogTheme)
                .setTitle(args.getInt("titleId"))
                .setMessage(args.getInt("messageId"))
                .setPositiveButton(args.getInt("positiveButtonMessage"), new ConfirmationClickListener(this))
                .setNegativeButton(R.string.dialog_negative_button_label, NoOpDismissListener.INSTANCE)
                .create();
    }
}
