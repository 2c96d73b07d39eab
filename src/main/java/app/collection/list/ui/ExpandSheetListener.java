/*
 * Click handler that sets the bottom sheet behavior to STATE_EXPANDED, the reverse of
 * CollapseSheetListener. The behavior animates the change and reports it to its callbacks.
 */
package app.collection.list.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class ExpandSheetListener implements View.OnClickListener {
    public final BottomSheetBehavior sheetBehavior;

    @Override
    public final void onClick(View view) {
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public ExpandSheetListener(BottomSheetBehavior sheetBehavior) {
        this.sheetBehavior = sheetBehavior;
    }
}
