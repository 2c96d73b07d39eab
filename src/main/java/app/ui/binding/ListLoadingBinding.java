package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Holds the views of a list screen with a toolbar, a recycler view and a circular progress
 * indicator; all fields are non-null and final.
 */
public final class ListLoadingBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The parameter order here differs from the field order, so positional callers must follow this
   * signature.
   */
  public ListLoadingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull CircularProgressIndicator progressIndicator,
      @NonNull MaterialToolbar toolbar) {
    this.root = rootView;
    this.recyclerView = recyclerView;
    this.progressIndicator = progressIndicator;
    this.toolbar = toolbar;
  }
}
