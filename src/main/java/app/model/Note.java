package app.model;

import androidx.annotation.NonNull;

/**
 * Represents a note.
 *
 * @property id the ID of this Note
 * @property content the text content of the note
 */
public final class Note {
  /**
   * Both fields are final; content must not be null.
   */
  public final long id;
  @NonNull
  public final String content;

  public Note(long id, @NonNull String content) {
    this.id = id;
    this.content = content;
  }
}
