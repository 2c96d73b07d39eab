/*
 * On a button click, publishes a fragment result under "CONFIRMATION_RESULT" whose bundle maps the
 * dialog's listenerKey argument to true. Which button was pressed is ignored.
 */
package app.ui.dialogs.listeners;

import android.content.DialogInterface;

import ca.jalsaro.delist.screens.dialogs.ConfirmationDialog;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;

import kotlin.Pair;

public final class ConfirmationClickListener implements DialogInterface.OnClickListener {
    public final ConfirmationDialog dialog;

    public ConfirmationClickListener(ConfirmationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ConfirmationDialog dialog = this.dialog;

        // requireArguments() throws when the dialog has no arguments, and a missing listenerKey
        // becomes an empty-string key.
        String listenerKey = dialog.requireArguments().getString("listenerKey", "");

        Pair[] pairs = new Pair[1];
        pairs[0] = new Pair<>(listenerKey, Boolean.TRUE);
        FragmentKt.setFragmentResult(dialog, "CONFIRMATION_RESULT", BundleKt.bundleOf(pairs));
    }
}
