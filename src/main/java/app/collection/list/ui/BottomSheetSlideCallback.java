/*
 * Dims the screen behind a bottom sheet as the sheet slides. onSlide reads a float resource and
 * sets a black background on the fragment's container, with an alpha that follows the slide
 * offset. onStateChanged hides that container while the sheet is hidden. Both callbacks reach the
 * container through the fragment's binding, so a binding must exist whenever the sheet moves.
 */
package app.collection.list.ui;

import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import app.util.StringUtils;

import app.ui.attrs.Preconditions;

import ca.jalsaro.delist.R;
import ca.jalsaro.delist.screens.collection_list.CollectionListFragment;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetSlideCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final BottomAppBar bottomAppBar;
    public final CollectionListFragment fragment;

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
        Resources resources = bottomAppBar.getResources();
        TypedValue value = new TypedValue();
        // The resource is resolved with resolveRefs true, and a value that is not a float stops
        // with NotFoundException instead of producing a wrong alpha.
        resources.getValue(R.dimen.material_emphasis_medium, value, true);
        if (value.type != TypedValue.TYPE_FLOAT) {
            throw new Resources.NotFoundException(StringUtils.builderOf("Resource ID #0x")
                    .append(Integer.toHexString(R.dimen.material_emphasis_medium)).append(" type #0x")
                    .append(Integer.toHexString(value.type)).append(" is not valid").toString());
        }
        // shade darkens from transparent (hidden sheet) to medium emphasis (expanded sheet)
        int color = Color.argb((int) Preconditions.lerp(0.0F, 255.0F, ((slideOffset - -1.0F) / 2.0F * 1.0F + 0.0F) * value.getFloat()),
                0, 0, 0);
        // The slide offset runs from -1 when hidden to 1 when expanded, so (offset + 1) / 2 gives
        // 0, 0.5 at collapsed (offset 0) and 1. That fraction times the resource float goes to
        // Preconditions.lerp with bounds 0 and 255 to give the alpha.
        CollectionListFragment.getBinding(fragment).container.setBackgroundColor(color);
    }

    public BottomSheetSlideCallback(BottomAppBar bottomAppBar, CollectionListFragment fragment) {
        super();
        this.bottomAppBar = bottomAppBar;
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        CollectionListFragment.getBinding(fragment).container
                .setVisibility(newState == BottomSheetBehavior.STATE_HIDDEN ? View.GONE : View.VISIBLE);
    }
}
