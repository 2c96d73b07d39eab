/*
 * On click, passes the item at the index captured at construction to the adapter's selectedItem.
 * The index is fixed, so the listener reads whatever that slot holds at click time.
 */
package app.ui.adapters;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final ItemAdapter adapter;
    public final int position;

    public PositionClickListener(ItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.selectedItem.update(adapter.items[position]);
    }
}
