/*
 * Click handler that sends the bottom sheet to STATE_HIDDEN, the reverse of ExpandSheetListener,
 * which sends a sheet behavior to STATE_EXPANDED.
 */
package app.collection.list.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class CollapseSheetListener implements View.OnClickListener {
    public final BottomSheetBehavior sheetBehavior;

    @Override
    public final void onClick(View view) {
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    public CollapseSheetListener(BottomSheetBehavior sheetBehavior) {
        this.sheetBehavior = sheetBehavior;
    }
}
