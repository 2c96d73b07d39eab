package ca.jalsaro.delist.common;

import android.os.Bundle;

import app.di.BaseActivity;

import ca.jalsaro.delist.R;

/**
 * The one activity: its layout hosts the navigation graph, which starts at the collection list.
 */
public class MainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
