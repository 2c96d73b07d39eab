/*
 * Adapter for the colour picker. It shows one TextView row per entry of items, with the colour's
 * name and a tinted swatch, both looked up by the enum ordinal in resource arrays. A click wraps
 * this adapter and the bound position in a PositionClickListener. colorOf is static, and
 * RenderStateAction also uses it to tint the editor's close button.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.model.CollectionColor;

import ca.jalsaro.delist.R;

/**
 * Lists the collection colours, each with its name and swatch; a click hands the colour to
 * selectedItem through a PositionClickListener.
 */
public final class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {
    public final CollectionColor[] items;
    public final SelectedItem selectedItem;

    public ItemAdapter(CollectionColor[] items, SelectedItem selectedItem) {
        this.items = items;
        this.selectedItem = selectedItem;
    }

    /**
     * The colour a collection colour stands for: res/values/colors.xml lists them in the enum's order.
     */
    public static ColorStateList colorOf(Context context, CollectionColor color) {
        TypedArray colors = context.getResources().obtainTypedArray(R.array.collection_colors);
        // The index is the ordinal, so the array needs one entry per constant in enum order; the
        // third constant, for example, reads entry 2. An entry with no value gives the default 0.
        ColorStateList colorList = ColorStateList.valueOf(colors.getColor(color.ordinal(), 0));
        // A TypedArray from obtainTypedArray has to be recycled once read, so that happens before
        // the list is returned.
        colors.recycle();
        return colorList;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder((TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_color, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        // Names come from collection_color_names by the same ordinal, so this array and
        // collection_colors must both follow the enum's order.
        view.setText(view.getResources().getStringArray(R.array.collection_color_names)[items[position].ordinal()]);
        TextViewCompat.setCompoundDrawableTintList(view, colorOf(view.getContext(), items[position]));
        // Each bind makes a new listener that holds the position bound now. items is a final
        // array, so the positions stay valid.
        view.setOnClickListener(new PositionClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    public interface SelectedItem {
        void update(CollectionColor item);
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(TextView view) {
            super(view);
        }
    }
}
