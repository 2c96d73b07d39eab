package ca.jalsaro.delist.screens.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;

import app.ui.dialogs.listeners.NoOpThemeDismissListener;
import app.ui.dialogs.listeners.ThemeClickListener;

import ca.jalsaro.delist.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Lets the user pick light, dark or the system's theme; the choice is stored under
 * PREF_THEME_KEY in the app's preferences, which MainActivity applies at every start.
 */
public class ThemeSelectorDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        // The file name and key must match what MainActivity reads, or the chosen theme is not
        // applied at start.
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        int mode = prefs.getInt("PREF_THEME_KEY", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        // Items in ThemeClickListener's order: light, dark, system.
        int checkedItem = mode == AppCompatDelegate.MODE_NIGHT_NO ? 0 : mode == AppCompatDelegate.MODE_NIGHT_YES ? 1 : 2;
        CharSequence[] items = {getString(R.string.theme_light), getString(R.string.theme_dark), getString(R.string.theme_system)};
        return new MaterialAlertDialogBuilder(context)
                .setTitle(R.string.theme_title)
                .setSingleChoiceItems(items, checkedItem, new ThemeClickListener(mode, prefs, this, "PREF_THEME_KEY"))
                .setNegativeButton(R.string.theme_cancel, NoOpThemeDismissListener.INSTANCE)
                .create();
    }
}
