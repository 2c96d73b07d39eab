package app.model;

import java.util.List;

import androidx.annotation.NonNull;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * A repository in which collections and tasks can be created and retrieved.
 */
public interface Repository {

  /**
   * Returns a flow of collection summaries.
   */
  public Flow<List<CollectionSummary>> observeCollectionSummaries();

  /**
   * Returns a list of {@link CollectionRef} objects for all collections.
   */
  public Object getCollectionRefs(Continuation<? super List<CollectionRef>> cont);

  /**
   * Creates a new collection.
   */
  public long createCollection(@NonNull String name, @NonNull CollectionType type, @NonNull
      CollectionColor color);

  /**
   * Saves the collection.
   */
  public void saveCollection(Collection collection);

  /**
   * Changes the archived state for a collection.
   */
  public void setCollectionArchived(long id, boolean archived);

  /**
   * Modifies a collection.
   */
  public void updateCollection(Collection collection, boolean setCurrentTask);

  /**
   * Moves a collection to a new position.
   */
  public void reorderCollections(long collectionId, long newPosition);

  /**
   * Retrieve a collection.
   */
  public Collection getCollection(long id);

  /**
   * Observes a flow of notes for a collection ID.
   */
  public Flow<List<Note>> observeNotes(long collectionId);

  /**
   * Removes the note by its ID.
   */
  public void deleteNote(long id);

  /**
   * Deletes the collection with the ID.
   */
  public void deleteCollection(long id);

  /**
   * Returns a flow of collection summaries.
   */
  public Flow<List<CollectionSummary>> observeAllCollections();

  /**
   * Returns a flow of collection summaries.
   */
  public Flow<List<CollectionSummary>> observeArchivedCollections();

  /**
   * Returns a flow of a single collection summary.
   */
  public Flow<CollectionSummary> observeCollection(long id);

  /**
   * Retrieves a collection's tasks.
   */
  public Object getTasks(long id, Continuation<? super List<Task>> cont);

  /**
   * Removes a task by it's ID.
   */
  public void deleteTask(long id);

  /**
   * Saves the given list of Tasks.
   */
  public void saveTasks(@NonNull List<Task> tasks);

  /**
   * Completes the collection's current task and makes the next one current.
   */
  public void completeTask(long collectionId);

  /**
   * Reopens the collection's most recently completed task as its current task.
   */
  public void undoCompleteTask(long collectionId);

  /**
   * Deletes the collection's completed tasks.
   */
  public void clearCompleted(long collectionId);

  /**
   * Moves a collection to the target collection's place in the manual order.
   */
  public void moveCollection(long movedId, long targetId);

  /**
   * Deletes the collection and its tasks.
   */
  public void deleteCollection(Collection collection);

}
