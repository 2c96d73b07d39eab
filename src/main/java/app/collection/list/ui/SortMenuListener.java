/*
 * Handles the toolbar sort menu. Each sort choice saves its order value under
 * PREF_COLLECTION_ORDER_KEY, reloads the view model, turns drag reordering on for manual order and
 * off for the alphabetical orders, and checks the item. The hide archived item toggles its own
 * checked state and saves it as PREF_COLLECTION_HIDE_ARCHIVED before reloading.
 */
package app.collection.list.ui;

import android.content.SharedPreferences;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import ca.jalsaro.delist.R;
import ca.jalsaro.delist.screens.collection_list.CollectionListFragment;

public final class SortMenuListener implements Toolbar.OnMenuItemClickListener {
    public final CollectionListFragment fragment;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.manual_sort: {
                SharedPreferences.Editor editor = fragment.getPreferences().edit();
                editor.putString("PREF_COLLECTION_ORDER_KEY", "PREF_COLLECTION_ORDER_MANUAL");
                // apply updates the in-memory preferences at once, so the new value can already be
                // read when reload runs on the next line.
                editor.apply();
                fragment.getViewModel().reload();
                fragment.setReorderEnabled(true);
                item.setChecked(true);
                return true;
            }
            case R.id.alpha_asc_sort: {
                SharedPreferences.Editor editor = fragment.getPreferences().edit();
                editor.putString("PREF_COLLECTION_ORDER_KEY", "PREF_COLLECTION_ORDER_ASC");
                editor.apply();
                fragment.getViewModel().reload();
                fragment.setReorderEnabled(false);
                item.setChecked(true);
                return true;
            }
            case R.id.alpha_desc_sort: {
                SharedPreferences.Editor editor = fragment.getPreferences().edit();
                editor.putString("PREF_COLLECTION_ORDER_KEY", "PREF_COLLECTION_ORDER_DESC");
                editor.apply();
                fragment.getViewModel().reload();
                fragment.setReorderEnabled(false);
                item.setChecked(true);
                return true;
            }
            case R.id.hide_archived: {
                // The checked state is flipped first and then read back, so the saved flag is the
                // new state: an unchecked item becomes checked and saves true.
                item.setChecked(!item.isChecked());
                SharedPreferences.Editor editor = fragment.getPreferences().edit();
                editor.putBoolean("PREF_COLLECTION_HIDE_ARCHIVED", item.isChecked());
                editor.apply();
                fragment.getViewModel().reload();
                return true;
            }
            default:
                // Returning false leaves menu ids this listener does not know unconsumed.
                return false;
        }
    }

    public SortMenuListener(CollectionListFragment fragment) {
        this.fragment = fragment;
    }
}
