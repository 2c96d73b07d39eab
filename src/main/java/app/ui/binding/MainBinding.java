/*
 * Typed holder for the backup-and-restore layout. inflate builds that layout and resolves the
 * toolbar and the bottom, left and right panels by ID, passing them with the root to a constructor
 * that only assigns final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ca.jalsaro.delist.R;

import com.google.android.material.appbar.MaterialToolbar;

public final class MainBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  public MainBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialToolbar toolbar,
      @NonNull LinearLayout bottomPanel, @NonNull LinearLayout leftPanel,
      @NonNull LinearLayout rightPanel) {
    this.root = rootView;
    this.toolbar = toolbar;
    this.bottomPanel = bottomPanel;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true, the inflater returns parent, which must then itself be a
    // CoordinatorLayout for the cast to succeed. The four lookups below run in the constructor's
    // parameter order.
    View root = inflater.inflate(R.layout.fragment_backup_restore, parent, attachToParent);
    return new MainBinding((CoordinatorLayout) root, root.findViewById(R.id.toolbar),
        root.findViewById(R.id.bottom_panel), root.findViewById(R.id.left_panel),
        root.findViewById(R.id.right_panel));
  }
}
