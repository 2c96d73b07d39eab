package app.model;

import java.util.Objects;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Represents a collection in the app.
 *
 * @property type the type of collection this is - see [CollectionType]
 * @property name the name of the collection
 * @property color the color associated with the collection
 * @property displayOrder the position among other collections for display
 * @property archived whether or not this collection is currently archived
 * @property currentTaskId ID of the current task in the collection, may be null
 * @property id the ID of this collection
 */
public final class Collection {
  @NonNull public final CollectionType type;
  @NonNull public final String name;
  @NonNull public final CollectionColor color;
  public final long displayOrder;
  public final boolean archived;
  @Nullable public final Long currentTaskId;
  public final long id;

  /**
   * Returns a copy of the collection; each bit set in mask keeps the source's value for that field
   * in declaration order instead of the given argument.
   */
  public static Collection copy(Collection collection, CollectionType type, String name,
      CollectionColor color, long displayOrder, boolean archived, Long currentTaskId, long id,
      int mask) {
    // Fields are read from collection before the null check below, so a null collection with any
    // mask bit set fails here rather than at requireNonNull.
    CollectionType newType = (mask & 1) != 0 ? collection.type : type;
    String newName = (mask & 2) != 0 ? collection.name : name;
    CollectionColor newColor = (mask & 4) != 0 ? collection.color : color;
    long newDisplayOrder = (mask & 8) != 0 ? collection.displayOrder : displayOrder;
    boolean newArchived = (mask & 0x10) != 0 ? collection.archived : archived;
    Long newCurrentTaskId = (mask & 0x20) != 0 ? collection.currentTaskId : currentTaskId;
    long newId = (mask & 0x40) != 0 ? collection.id : id;
    // Reached with a null collection only when mask is 0; it still throws, so collection must
    // never be null.
    Objects.requireNonNull(collection);
    return new Collection(newType, newName, newColor, newDisplayOrder, newArchived,
        newCurrentTaskId, newId);
  }

  public Collection(@NonNull CollectionType type, @NonNull String name,
      @NonNull CollectionColor color, long displayOrder, boolean archived,
      @Nullable Long currentTaskId, long id) {
    this.type = type;
    this.name = name;
    this.color = color;
    this.displayOrder = displayOrder;
    this.archived = archived;
    this.currentTaskId = currentTaskId;
    this.id = id;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Collection)) {
      return false;
    }
    Collection other = (Collection) o;
    // The type and color enums are compared by identity, which is exact for enum constants.
    if (type != other.type) {
      return false;
    }
    // Objects.equals lets a null currentTaskId match another null.
    if (!Objects.equals(name, other.name)) {
      return false;
    }
    if (color != other.color) {
      return false;
    }
    if (displayOrder != other.displayOrder) {
      return false;
    }
    if (archived != other.archived) {
      return false;
    }
    if (!Objects.equals(currentTaskId, other.currentTaskId)) {
      return false;
    }
    return id == other.id;
  }

  @Override
  public int hashCode() {
    // Combines fields in declaration order with multiplier 31, matching the fields compared in
    // equals so equal collections get equal hashes.
    int result = type.hashCode() * 31;
    result = (name.hashCode() + result) * 31;
    result = (color.hashCode() + result) * 31;
    result = (Long.hashCode(displayOrder) + result) * 31;
    // archived adds 1 when true and 0 when false.
    result = (result + (archived ? 1 : 0)) * 31;
    // A null currentTaskId adds 0.
    result = (result + (currentTaskId == null ? 0 : currentTaskId.hashCode())) * 31;
    return Long.hashCode(id) + result;
  }

  @Override
  public String toString() {
    return new StringBuilder("Collection(type=").append(type).append(", name=").append(name)
        .append(", color=").append(color).append(", displayOrder=").append(displayOrder)
        .append(", archived=").append(archived).append(", currentTaskId=").append(currentTaskId)
        .append(", id=").append(id).append(')').toString();
  }
}
