/*
 * Applies a theme choice from a selector dialog. The clicked index picks a night mode. A changed
 * mode is saved under themeKey and the hosting activity is recreated. The dialog is dismissed in
 * every case.
 */
package app.ui.dialogs.listeners;

import static androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
import static androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO;
import static androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import ca.jalsaro.delist.screens.dialogs.ThemeSelectorDialog;

public final class ThemeClickListener implements DialogInterface.OnClickListener {
    public final int previousMode;
    public final SharedPreferences prefs;
    public final ThemeSelectorDialog dialog;
    public final String themeKey;

    public ThemeClickListener(int previousMode, SharedPreferences prefs, ThemeSelectorDialog dialog, String themeKey) {
        this.previousMode = previousMode;
        this.prefs = prefs;
        this.dialog = dialog;
        this.themeKey = themeKey;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int previousMode = this.previousMode;
        SharedPreferences sharedPrefs = this.prefs;
        ThemeSelectorDialog dialog = this.dialog;
        String themeString = this.themeKey;

        int mode;
        // Index 0 gives MODE_NIGHT_NO and index 1 gives MODE_NIGHT_YES. Any other value, including
        // negative button codes, falls back to MODE_NIGHT_FOLLOW_SYSTEM.
        switch (which) {
            case 0:
                mode = MODE_NIGHT_NO;
                break;
            case 1:
                mode = MODE_NIGHT_YES;
                break;
            default:
                mode = MODE_NIGHT_FOLLOW_SYSTEM;
                break;
        }
        // Example: with previousMode MODE_NIGHT_NO, which 1 saves MODE_NIGHT_YES and recreates the
        // activity, while which 0 matches the old mode and skips both steps.
        if (mode != previousMode) {
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putInt(themeString, mode);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, before recreate() is requested.
            editor.apply();
            dialog.requireActivity().recreate();
        }

        dialog.dismiss();
    }
}
