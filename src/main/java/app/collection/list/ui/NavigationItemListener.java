package app.collection.list.ui;

import ca.jalsaro.delist.screens.collection_list.CollectionListFragment;

import com.google.android.material.navigation.NavigationView;

/**
 * Holds the fragment for navigation drawer item handling.
 */
public final class NavigationItemListener implements NavigationView.a_2 {
    public final CollectionListFragment fragment;

    public NavigationItemListener(CollectionListFragment fragment) {
        this.fragment = fragment;
    }
}
