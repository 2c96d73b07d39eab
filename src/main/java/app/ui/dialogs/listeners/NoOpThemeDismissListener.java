/*
 * Behaves exactly like NoOpDismissListener and ignores both arguments, but it is a separate type
 * with its own shared INSTANCE.
 */
package app.ui.dialogs.listeners;

import android.content.DialogInterface;

public final class NoOpThemeDismissListener implements DialogInterface.OnClickListener {
    public static final NoOpThemeDismissListener INSTANCE = new NoOpThemeDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Nothing to do for this button.
    }
}
