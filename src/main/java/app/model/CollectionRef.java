package app.model;

import androidx.annotation.NonNull;

/**
 * A simple container for collection references.
 *
 * @property id the ID of the collection being referenced
 * @property name the name of the collection being referenced
 */
public final class CollectionRef {
  /**
   * id and name are both final, so a reference never changes after construction.
   */
  public final long id;
  @NonNull
  public final String name;

  public CollectionRef(long id, @NonNull String name) {
    this.id = id;
    this.name = name;
  }
}
