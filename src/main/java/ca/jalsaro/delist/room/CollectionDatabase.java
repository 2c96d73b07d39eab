package ca.jalsaro.delist.room;

import androidx.room.RoomDatabase;

import app.model.Repository;

/**
 * The app's Room database; AppComponent builds the one INSTANCE under the Companion lock.
 */
public abstract class CollectionDatabase extends RoomDatabase {
  public static final Companion Companion = new Companion();
  /**
   * Volatile, so a thread that reads INSTANCE without the lock sees a fully built database.
   */
  public static volatile CollectionDatabase INSTANCE;

  public abstract Repository collectionDao();

  public static final class Companion {
  }
}
