/*
 * Gives the collection list screen typed access to its views: the bottom bar, list, navigation
 * drawer, container, add button, progress indicator and empty-state text. inflate builds the
 * layout, resolves each child by ID and passes them with the root to the constructor, which only
 * assigns them to final fields, so one lookup per inflate serves every later access.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalsaro.delist.R;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class HomeBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final BottomAppBar bottomBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final TextView emptyText;

  /**
   * The constructor's parameter order differs from the field order. The lookups in inflate follow
   * the parameters, so any reordering here must be mirrored there.
   */
  public HomeBinding(@NonNull CoordinatorLayout rootView, @NonNull BottomAppBar bottomBar,
      @NonNull RecyclerView recyclerView, @NonNull FloatingActionButton addButton,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull NavigationView navView,
      @NonNull TextView emptyText, @NonNull FrameLayout container) {
    this.root = rootView;
    this.bottomBar = bottomBar;
    this.recyclerView = recyclerView;
    this.navView = navView;
    this.container = container;
    this.addButton = addButton;
    this.progressIndicator = progressIndicator;
    this.emptyText = emptyText;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true, inflate returns parent instead of the new layout, so the
    // CoordinatorLayout cast and the ID lookups apply to parent.
    View root = inflater.inflate(R.layout.fragment_collection_list, parent, attachToParent);
    return new HomeBinding((CoordinatorLayout) root, root.findViewById(R.id.bottom_bar),
        root.findViewById(R.id.recycler_view), root.findViewById(R.id.add_button),
        root.findViewById(R.id.progress_indicator), root.findViewById(R.id.nav_view),
        root.findViewById(R.id.empty_text), root.findViewById(R.id.container));
  }
}
