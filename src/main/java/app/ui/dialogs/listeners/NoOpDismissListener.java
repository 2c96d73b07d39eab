/*
 * Click handler whose onClick ignores its dialog and button arguments, so the single INSTANCE can
 * serve every dialog.
 */
package app.ui.dialogs.listeners;

import android.content.DialogInterface;

public final class NoOpDismissListener implements DialogInterface.OnClickListener {
    public static final NoOpDismissListener INSTANCE = new NoOpDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Nothing to do for this button.
    }
}
