package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Holds the views of the home screen, including the bottom bar, navigation view, add button,
 * progress indicator and empty-state text.
 */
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
   * The constructor's argument order differs from the field order; addButton comes fourth and
   * container last.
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
}
