/*
 * Routes drawer menu selections to navigation actions from the collection list fragment: the theme
 * item opens the theme selector dialog and the backup item opens the backup and restore screen.
 */
package app.collection.list.ui;

import android.view.MenuItem;

import androidx.navigation.fragment.NavHostFragment;

import ca.jalsaro.delist.R;
import ca.jalsaro.delist.screens.collection_list.CollectionListFragment;

import com.google.android.material.navigation.NavigationView;

public final class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
    public final CollectionListFragment fragment;

    public NavigationItemListener(CollectionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Returning true shows the item as selected; any other id returns false and leaves the
        // selection unchanged.
        switch (item.getItemId()) {
            case R.id.nav_theme:
                NavHostFragment.findNavController(fragment).navigate(R.id.action_collectionListFragment_to_themeSelectorDialog);
                return true;
            case R.id.nav_backup:
                NavHostFragment.findNavController(fragment).navigate(R.id.action_collectionListFragment_to_backupRestoreFragment);
                return true;
            default:
                return false;
        }
    }
}
