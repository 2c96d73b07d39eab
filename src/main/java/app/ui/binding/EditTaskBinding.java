/*
 * Wraps the collection editor screen's views. inflate inflates the layout and passes the result to
 * bind, which looks up each view by ID and feeds them by position into the constructor. The
 * constructor keeps the root, toolbar, scroll view, progress indicator, name input field, type
 * radio group and one image button as final fields. bind can also be called directly on a view
 * that was inflated elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import ca.jalsaro.delist.R;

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
   * Parameters are matched by position, so bind's argument order must follow this list exactly;
   * swapping two views of the same type would still compile but would bind the wrong ones.
   */
  public EditTaskBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RadioButton alwaysStartOfGroup, @NonNull RadioButton firstRadioButton,
      @NonNull RadioButton secondRadioButton, @NonNull ImageButton closeButton,
      @NonNull NestedScrollView scrollView,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull MaterialToolbar toolbar,
      @NonNull TextInputEditText inputField, @NonNull TextInputLayout inputLayout,
      @NonNull TextView messageText, @NonNull RadioGroup radioGroup) {
    this.root = rootView;
    this.closeButton = closeButton;
    this.inputField = inputField;
    this.toolbar = toolbar;
    this.progressIndicator = progressIndicator;
    this.radioGroup = radioGroup;
    this.scrollView = scrollView;
  }

  @NonNull
  public static EditTaskBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true, the inflater returns parent, so bind then receives parent and
    // casts it to CoordinatorLayout.
    return bind(inflater.inflate(R.layout.fragment_collection_editor, parent, attachToParent));
  }

  @NonNull
  public static EditTaskBinding bind(@NonNull View rootView) {
    // findViewById returns null for an ID absent from the view tree, and that null is passed on
    // despite the NonNull annotations. The root cast throws ClassCastException if the view is not
    // a CoordinatorLayout.
    return new EditTaskBinding((CoordinatorLayout) rootView,
        rootView.findViewById(R.id.collection_type_queue),
        rootView.findViewById(R.id.collection_type_stack),
        rootView.findViewById(R.id.collection_type_randomizer),
        rootView.findViewById(R.id.collection_color_button),
        rootView.findViewById(R.id.editor_scroll_view), rootView.findViewById(R.id.editor_progress),
        rootView.findViewById(R.id.editor_toolbar), rootView.findViewById(R.id.collection_name_input),
        rootView.findViewById(R.id.collection_name_layout),
        rootView.findViewById(R.id.collection_type_label),
        rootView.findViewById(R.id.collection_type_group));
  }
}
