/*
 * Sends a row tap to the adapter's clickEvent with the item's id, and disables the tapped view
 * first so further taps on that view are not delivered.
 */
package app.collection.list.ui;

import android.view.View;

public final class ClickOnceListener implements View.OnClickListener {
    public final CollectionListAdapter adapter;
    public final CollectionItem item;

    @Override
    public final void onClick(View view) {
        view.setEnabled(false);
        adapter.clickEvent.call(item.id);
    }

    public ClickOnceListener(CollectionListAdapter adapter, CollectionItem item) {
        this.adapter = adapter;
        this.item = item;
    }
}
