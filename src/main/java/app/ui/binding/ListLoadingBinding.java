/*
 * Typed holder for the collection detail screen. inflate builds its layout and looks up the list,
 * progress indicator and toolbar by ID, then the constructor keeps them with the root as final
 * fields, so later access needs no further lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import ca.jalsaro.delist.R;

public final class ListLoadingBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final MaterialToolbar toolbar;

  public ListLoadingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull CircularProgressIndicator progressIndicator,
      @NonNull MaterialToolbar toolbar) {
    this.root = rootView;
    this.recyclerView = recyclerView;
    this.progressIndicator = progressIndicator;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ListLoadingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_collection_detail, parent, attachToParent);
    // The toolbar is found under detail_toolbar. findViewById returns null if an ID is missing
    // from the inflated tree, and that null would reach a NonNull field.
    return new ListLoadingBinding((CoordinatorLayout) root, root.findViewById(R.id.recycler_view),
        root.findViewById(R.id.progress_indicator), root.findViewById(R.id.detail_toolbar));
  }
}
