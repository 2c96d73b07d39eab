/*
 * Inflates the completed-task row and binds its title and text views, so callers fill them through
 * final fields without repeated lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ca.jalsaro.delist.R;

/**
 * Holds a title and a subtitle TextView and their root view.
 */
public final class PairTextBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public PairTextBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull TextView subtitle) {
    this.root = rootView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public static PairTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_completed_task, parent, attachToParent);
    // completed_task_title becomes title and completed_task_text becomes subtitle. The root cast
    // needs a LinearLayout, and attachToParent true makes the inflater return parent instead.
    return new PairTextBinding((LinearLayout) root, root.findViewById(R.id.completed_task_title),
        root.findViewById(R.id.completed_task_text));
  }
}
