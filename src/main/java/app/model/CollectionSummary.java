/*
 * Immutable view of a collection's id, name, color, archived flag and optional note, delivered in
 * lists by Repository flows. It defines no equals, so two instances compare by identity.
 */
package app.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CollectionSummary {
  public final long id;
  @NonNull
  public final String name;
  @NonNull
  public final CollectionColor color;
  public final boolean archived;
  @Nullable
  public final String note;

  public CollectionSummary(long id, @NonNull String name, @NonNull CollectionColor color,
                           boolean archived, @Nullable String note) {
    this.id = id;
    this.name = name;
    this.color = color;
    this.archived = archived;
    this.note = note;
  }
}
