package app.ui.binding;

import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of the task edit screen; some constructor arguments are accepted but not kept as
 * fields.
 */
public final class EditTaskBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The radio buttons, input layout and message text are taken but not stored, so they are
   * reachable only through the view tree, not through this binding.
   */
  public EditTaskBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RadioButton alwaysStartOfGroup, @NonNull RadioButton firstRadioButton,
      @NonNull RadioButton secondRadioButton, @NonNull ImageButton closeButton,
      @NonNull NestedScrollView scrollView,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull MaterialToolbar toolbar,
      @NonNull TextInputEditText inputField, @NonNull TextInputLayout inputLayout,
      @NonNull TextView messageText, @NonNull RadioGroup radioGroup) {
    // Only root, closeButton, inputField, toolbar, progressIndicator, radioGroup and scrollView
    // are kept.
    this.root = rootView;
    this.closeButton = closeButton;
    this.inputField = inputField;
    this.toolbar = toolbar;
    this.progressIndicator = progressIndicator;
    this.radioGroup = radioGroup;
    this.scrollView = scrollView;
  }
}
