package app.model;

import java.util.Objects;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

// A Task within a collection.
//
// @property collectionId the ID of the collection this Task is in
// @property content the Task content
// @property timeCompleted the time the Task was marked as finished, or null if not
// @property id the ID of this Task
public final class Task {
  public final long collectionId;
  @NonNull
  public final String content;
  @Nullable
  public final Long timeCompleted;
  public final long id;

  // Returns a copy; each bit set in mask keeps the source's value for that field in
  // declaration order instead of the given argument.
  public static Task copy(Task task, long collectionId, String content, Long timeCompleted,
      long id, int mask) {
    // task is read here before the null check, so a null task with any bit set throws here rather
    // than at requireNonNull.
    long newCollectionId = (mask & 1) != 0 ? task.collectionId : collectionId;
    String newContent = (mask & 2) != 0 ? task.content : content;
    Long newTimeCompleted = (mask & 4) != 0 ? task.timeCompleted : timeCompleted;
    long newId = (mask & 8) != 0 ? task.id : id;
    // Still throws for a null task when mask is 0, so task must never be null.
    Objects.requireNonNull(task);
    return new Task(newCollectionId, newContent, newTimeCompleted, newId);
  }

  public Task(long collectionId, @NonNull String content, @Nullable Long timeCompleted, long id) {
    this.collectionId = collectionId;
    this.content = content;
    this.timeCompleted = timeCompleted;
    this.id = id;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Task)) {
      return false;
    }
    Task other = (Task) o;
    if (collectionId != other.collectionId) {
      return false;
    }
    if (!Objects.equals(content, other.content)) {
      return false;
    }
    // A null timeCompleted, meaning not finished, equals only another null.
    if (!Objects.equals(timeCompleted, other.timeCompleted)) {
      return false;
    }
    return id == other.id;
  }

  @Override
  public int hashCode() {
    // Hash combines fields in the same order equals compares them, using multiplier 31.
    int result = Long.hashCode(collectionId) * 31;
    result = (content.hashCode() + result) * 31;
    // A null timeCompleted adds 0 to the hash.
    result = (result + (timeCompleted == null ? 0 : timeCompleted.hashCode())) * 31;
    return Long.hashCode(id) + result;
  }

  @Override
  public String toString() {
    return new StringBuilder("Task(collectionId=").append(collectionId).append(", content=")
        .append(content).append(", timeCompleted=").append(timeCompleted).append(", id=")
        .append(id).append(')').toString();
  }
}
