package ca.jalsaro.delist.common;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;

import app.di.BaseActivity;

import ca.jalsaro.delist.R;

/**
 * The one activity: its layout hosts the navigation graph, which starts at the collection list.
 */
public class MainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme stored by ThemeSelectorDialog, applied at every start and on its recreate.
        AppCompatDelegate.setDefaultNightMode(getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE)
                .getInt("PREF_THEME_KEY", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM));
        // The night mode is set before super.onCreate so the first inflation already uses the
        // stored theme, instead of the activity being recreated once the mode changes.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
