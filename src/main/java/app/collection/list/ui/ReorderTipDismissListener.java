/*
 * On click, records in the fragment's preferences that the reorder tip was shown by setting
 * PREF_REORDER_TIP_SHOWN to true. apply writes to disk asynchronously, so the click does not
 * block.
 */
package app.collection.list.ui;

import android.content.SharedPreferences;
import android.view.View;

import ca.jalsaro.delist.screens.collection_list.CollectionListFragment;

public final class ReorderTipDismissListener implements View.OnClickListener {
    public final CollectionListFragment fragment;

    @Override
    public final void onClick(View view) {
        SharedPreferences.Editor editor = fragment.getPreferences().edit();
        editor.putBoolean("PREF_REORDER_TIP_SHOWN", true);
        editor.apply();
    }

    public ReorderTipDismissListener(CollectionListFragment fragment) {
        this.fragment = fragment;
    }
}
