package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Binding whose only view is its root LinearLayout.
 */
public final class SingleLayoutBinding {
  @NonNull
  public final LinearLayout root;

  public SingleLayoutBinding(@NonNull LinearLayout rootView) {
    this.root = rootView;
  }
}
