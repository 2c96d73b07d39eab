/*
 * Builds the Room-backed SQLite database that stores collections and their tasks. createOpenHelper
 * wraps a delegate in a RoomOpenHelper: the delegate creates and drops the tables, turns on
 * foreign keys when the database opens, and checks the on-disk schema in onValidateSchema. The
 * helper factory from the configuration then builds the real SQLite helper around that callback.
 * One repository is created lazily per database instance and shares it. The invalidation tracker
 * watches both tables, so writes to either can notify observers.
 */
package ca.jalsaro.delist.room;

import app.model.Repository;
import app.main.core.model.RepositoryImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database for the collection and task tables; the schema below and the identity hash must
 * change together, or the validation in onValidateSchema fails at open.
 */
public final class CollectionDatabase_Impl extends CollectionDatabase {
  /**
   * Volatile, so the unlocked read in collectionDao sees a fully built repository that another
   * thread published.
   */
  public volatile Repository _repository;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // The 1 passed to Delegate is the schema version. The two hash strings after the delegate are
    // the identity hash and the legacy hash that RoomOpenHelper checks against room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // Column lists here must match the expected column maps in onValidateSchema exactly, including
        // nullability: only currentTaskId and timeCompleted may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `collection_table` (`type` TEXT NOT NULL, `name` TEXT NOT NULL, `color` TEXT NOT NULL, `displayOrder` INTEGER NOT NULL, `archived` INTEGER NOT NULL, `currentTaskId` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Once foreign keys are on, every collectionId must name an existing collection id.
        // Deleting that collection removes its tasks, and changing its id while tasks still point
        // to it is rejected.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `task_table` (`collectionId` INTEGER NOT NULL, `content` TEXT NOT NULL, `timeCompleted` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`collectionId`) REFERENCES `collection_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The index lets lookups by collectionId, including the cascade's search for child rows,
        // avoid scanning the whole table. It must also appear in _indicesTaskTable or validation
        // fails.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_task_table_collectionId` ON `task_table` (`collectionId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored hash must equal the identity hash given to RoomOpenHelper, so a later open
        // can tell whether the file matches this schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e0c62562fa5d21eb4ba21f0bf61b1798')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped; room_master_table stays.
        _db.execSQL("DROP TABLE IF EXISTS `collection_table`");
        _db.execSQL("DROP TABLE IF EXISTS `task_table`");
      }

      // No seed rows are inserted after the tables are created.
      @Override
      protected void onCreate(final SupportSQLiteDatabase _db) {
      }

      // Records the open database, turns on foreign keys (so deleting a collection cascades to its
      // tasks) and starts the invalidation tracker, which makes the repository's flows re-emit.
      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // Column arguments are name, type, not-null, primary key position, default value and
        // creation source. Position 0 means not part of the key. For example, id gets true and 1,
        // making it the only key column.
        final HashMap<String, TableInfo.Column> _columnsCollectionTable = new HashMap<String, TableInfo.Column>(7);
        _columnsCollectionTable.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsCollectionTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsCollectionTable.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, 1));
        _columnsCollectionTable.put("displayOrder", new TableInfo.Column("displayOrder", "INTEGER", true, 0, null, 1));
        _columnsCollectionTable.put("archived", new TableInfo.Column("archived", "INTEGER", true, 0, null, 1));
        _columnsCollectionTable.put("currentTaskId", new TableInfo.Column("currentTaskId", "INTEGER", false, 0, null, 1));
        _columnsCollectionTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        // collection_table declares no foreign keys or indices, so the sets stay empty, and the
        // table read from disk must also have none to compare equal.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCollectionTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCollectionTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCollectionTable = new TableInfo("collection_table", _columnsCollectionTable, _foreignKeysCollectionTable, _indicesCollectionTable);
        // TableInfo.read takes the live columns, foreign keys and indices from SQLite, and equals
        // compares all three against the expected description.
        final TableInfo _existingCollectionTable = TableInfo.read(_db, "collection_table");
        if (!_infoCollectionTable.equals(_existingCollectionTable)) {
          // A false result stops the open with a schema mismatch. The message prints the expected
          // and found descriptions so the differing column or key can be spotted.
          return new RoomOpenHelper.ValidationResult(false, "collection_table(ca.jalsaro.delist.room.Collection).\n"
                  + " Expected:\n" + _infoCollectionTable + "\n"
                  + " Found:\n" + _existingCollectionTable);
        }
        final HashMap<String, TableInfo.Column> _columnsTaskTable = new HashMap<String, TableInfo.Column>(4);
        _columnsTaskTable.put("collectionId", new TableInfo.Column("collectionId", "INTEGER", true, 0, null, 1));
        _columnsTaskTable.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
        _columnsTaskTable.put("timeCompleted", new TableInfo.Column("timeCompleted", "INTEGER", false, 0, null, 1));
        _columnsTaskTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskTable = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are the parent table, the on-delete action CASCADE, the on-update action NO
        // ACTION, then the child and parent columns, mirroring the clause in createAllTables.
        _foreignKeysTaskTable.add(new TableInfo.ForeignKey("collection_table", "CASCADE", "NO ACTION", Arrays.asList("collectionId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTaskTable = new HashSet<TableInfo.Index>(1);
        _indicesTaskTable.add(new TableInfo.Index("index_task_table_collectionId", false, Arrays.asList("collectionId")));
        final TableInfo _infoTaskTable = new TableInfo("task_table", _columnsTaskTable, _foreignKeysTaskTable, _indicesTaskTable);
        final TableInfo _existingTaskTable = TableInfo.read(_db, "task_table");
        if (!_infoTaskTable.equals(_existingTaskTable)) {
          return new RoomOpenHelper.ValidationResult(false, "task_table(ca.jalsaro.delist.room.Task).\n"
                  + " Expected:\n" + _infoTaskTable + "\n"
                  + " Found:\n" + _existingTaskTable);
        }
        // Validation passes only after both tables match; the null means there is no error
        // message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e0c62562fa5d21eb4ba21f0bf61b1798", "bb718a406c67de09bb19ff4262e0e560");
    // The database file name and the Room callback go into the platform helper configuration, so
    // every create and open passes through _openCallback.
    return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build());
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Deferring foreign key checks until commit means the delete order cannot trip a constraint
      // midway; the checks run once when the transaction ends.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `collection_table`");
      _db.execSQL("DELETE FROM `task_table`");
      super.setTransactionSuccessful();
    } finally {
      // When a delete throws, setTransactionSuccessful is never reached, so ending the transaction
      // here rolls both deletes back.
      super.endTransaction();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no full-text shadow tables or views, so both maps are empty and only the two named
    // tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "collection_table","task_table");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Repository needs no type converters, hence the empty list.
    _typeConvertersMap.put(Repository.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Repository collectionDao() {
    // The fast path skips the lock once the repository exists. The second null check inside the
    // lock stops two racing threads from each creating a RepositoryImpl.
    if (_repository != null) {
      return _repository;
    } else {
      synchronized(this) {
        if(_repository == null) {
          _repository = new RepositoryImpl(this);
        }
        return _repository;
      }
    }
  }
}
