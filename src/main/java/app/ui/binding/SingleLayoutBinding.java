/*
 * Inflates the completed-tasks header layout and keeps only its root LinearLayout, exposing no
 * child views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import ca.jalsaro.delist.R;

public final class SingleLayoutBinding {
  @NonNull
  public final LinearLayout root;

  public SingleLayoutBinding(@NonNull LinearLayout rootView) {
    this.root = rootView;
  }

  @NonNull
  public static SingleLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The cast throws ClassCastException unless the returned view, which is parent when
    // attachToParent is true, is a LinearLayout.
    return new SingleLayoutBinding((LinearLayout) inflater.inflate(
        R.layout.list_item_completed_header, parent, attachToParent));
  }
}
