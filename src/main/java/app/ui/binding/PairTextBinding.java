package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds a title and a subtitle TextView; it keeps no root view.
 */
public final class PairTextBinding {
  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Title comes first here, though the subtitle field is declared first.
   */
  public PairTextBinding(@NonNull TextView title, @NonNull TextView subtitle) {
    this.subtitle = subtitle;
    this.title = title;
  }
}
