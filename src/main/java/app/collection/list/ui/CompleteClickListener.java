/*
 * Sends a tap to the adapter's completeEvent with the bound item's id. Unlike ClickOnceListener it
 * leaves the view enabled, so each repeated tap fires again.
 */
package app.collection.list.ui;

import android.view.View;

public final class CompleteClickListener implements View.OnClickListener {
    public final CollectionListAdapter adapter;
    public final CollectionItem item;

    @Override
    public final void onClick(View view) {
        adapter.completeEvent.call(item.id);
    }

    public CompleteClickListener(CollectionListAdapter adapter, CollectionItem item) {
        this.adapter = adapter;
        this.item = item;
    }
}
