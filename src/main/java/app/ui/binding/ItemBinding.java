/*
 * Typed holder for one collection list row. inflate builds the row layout, finds its count,
 * subtitle, menu button and title views, and passes them with the root to a constructor that
 * stores each in a final field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import ca.jalsaro.delist.R;

public final class ItemBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  public ItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView countText,
      @NonNull TextView subtitleText, @NonNull ImageButton menuButton,
      @NonNull TextView titleText) {
    this.root = rootView;
    this.countText = countText;
    this.menuButton = menuButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_collection, parent, attachToParent);
    // The subtitleText field comes from the item_text ID. Arguments are positional, so these
    // lookups must stay in the constructor's parameter order.
    return new ItemBinding((ConstraintLayout) root, root.findViewById(R.id.count_text),
        root.findViewById(R.id.item_text), root.findViewById(R.id.menu_button),
        root.findViewById(R.id.title_text));
  }
}
