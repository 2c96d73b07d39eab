/*
 * Holds the views of the collection detail's current-task row once it is inflated, so callers
 * reach the row's buttons and text through final fields instead of repeated lookups. inflate
 * builds the layout and hands the root plus three found views to the constructor, which stores
 * them unchanged.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import ca.jalsaro.delist.R;

public final class DialogBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView messageText;

  public DialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancelButton,
      @NonNull Button confirmButton, @NonNull TextView messageText) {
    this.root = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.messageText = messageText;
  }

  /**
   * The detail screen's current-task row: its text, its complete button (confirm) and its add
   * button (cancel).
   */
  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true, LayoutInflater returns parent rather than the new row, so the
    // ConstraintLayout cast and the three lookups then act on parent.
    View root = inflater.inflate(R.layout.list_item_collection_detail, parent, attachToParent);
    return new DialogBinding((ConstraintLayout) root, root.findViewById(R.id.create_task_button),
        root.findViewById(R.id.complete_task_button), root.findViewById(R.id.current_task));
  }
}
