package ca.jalsaro.delist.room;

import android.content.Context;

import app.model.Repository;
import app.main.core.model.RepositoryImpl;

import d.s.g_2;
import d.s.m;
import d.s.p;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database for the collection and task tables; the schema below and the identity hash must
 * change together, or the validation in b fails at open.
 */
public final class CollectionDatabase_Impl extends CollectionDatabase {
  public volatile Repository _repository;

  @Override
  public d.u.a.c_2 e(final g_2 configuration) {
    // The version passed here is 1; the first hash is the schema identity written to
    // room_master_table and the second is the legacy hash.
    final p _openCallback = new p(configuration, new p.a_2(1) {
      @Override
      public void a(final d.u.a.b_2 _db) {
        // Column lists here must match the expected column maps in b exactly, including
        // nullability: only currentTaskId and timeCompleted may be null.
        _db.k("CREATE TABLE IF NOT EXISTS `collection_table` (`type` TEXT NOT NULL, `name` TEXT NOT NULL, `color` TEXT NOT NULL, `displayOrder` INTEGER NOT NULL, `archived` INTEGER NOT NULL, `currentTaskId` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Deleting a collection row cascades to delete its tasks; updates to a collection id are
        // not propagated.
        _db.k("CREATE TABLE IF NOT EXISTS `task_table` (`collectionId` INTEGER NOT NULL, `content` TEXT NOT NULL, `timeCompleted` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`collectionId`) REFERENCES `collection_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on the foreign-key column keeps cascade deletes and per-collection task lookups
        // from scanning the whole task table.
        _db.k("CREATE INDEX IF NOT EXISTS `index_task_table_collectionId` ON `task_table` (`collectionId`)");
        _db.k("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash; it must equal the hash passed to the open callback
        // below, or the database is treated as mismatched.
        _db.k("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e0c62562fa5d21eb4ba21f0bf61b1798')");
      }

      // Compares the live schema against the expected one table by table and returns a failure
      // with an expected-versus-found message at the first mismatch.
      @Override
      public p.b_2 b(final d.u.a.b_2 _db) {
        final HashMap<String, d.s.w.c_2.a_2> _columnsCollectionTable = new HashMap<String, d.s.w.c_2.a_2>(7);
        _columnsCollectionTable.put("type", new d.s.w.c_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsCollectionTable.put("name", new d.s.w.c_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsCollectionTable.put("color", new d.s.w.c_2.a_2("color", "TEXT", true, 0, null, 1));
        _columnsCollectionTable.put("displayOrder", new d.s.w.c_2.a_2("displayOrder", "INTEGER", true, 0, null, 1));
        _columnsCollectionTable.put("archived", new d.s.w.c_2.a_2("archived", "INTEGER", true, 0, null, 1));
        _columnsCollectionTable.put("currentTaskId", new d.s.w.c_2.a_2("currentTaskId", "INTEGER", false, 0, null, 1));
        // A primary key position of 1 marks id as the sole primary-key column.
        _columnsCollectionTable.put("id", new d.s.w.c_2.a_2("id", "INTEGER", true, 1, null, 1));
        final HashSet<d.s.w.c_2.b_2> _foreignKeysCollectionTable = new HashSet<d.s.w.c_2.b_2>(0);
        final HashSet<d.s.w.c_2.d_2> _indicesCollectionTable = new HashSet<d.s.w.c_2.d_2>(0);
        final d.s.w.c_2 _infoCollectionTable = new d.s.w.c_2("collection_table", _columnsCollectionTable, _foreignKeysCollectionTable, _indicesCollectionTable);
        final d.s.w.c_2 _existingCollectionTable = d.s.w.c_2.a(_db, "collection_table");
        if (!_infoCollectionTable.equals(_existingCollectionTable)) {
          return new p.b_2(false, "collection_table(ca.jalsaro.delist.room.Collection).\n"
                  + " Expected:\n" + _infoCollectionTable + "\n"
                  + " Found:\n" + _existingCollectionTable);
        }
        final HashMap<String, d.s.w.c_2.a_2> _columnsTaskTable = new HashMap<String, d.s.w.c_2.a_2>(4);
        _columnsTaskTable.put("collectionId", new d.s.w.c_2.a_2("collectionId", "INTEGER", true, 0, null, 1));
        _columnsTaskTable.put("content", new d.s.w.c_2.a_2("content", "TEXT", true, 0, null, 1));
        _columnsTaskTable.put("timeCompleted", new d.s.w.c_2.a_2("timeCompleted", "INTEGER", false, 0, null, 1));
        _columnsTaskTable.put("id", new d.s.w.c_2.a_2("id", "INTEGER", true, 1, null, 1));
        final HashSet<d.s.w.c_2.b_2> _foreignKeysTaskTable = new HashSet<d.s.w.c_2.b_2>(1);
        // Order is table, on-delete, on-update, then local and referenced columns, so this must
        // mirror the CASCADE and NO ACTION clauses in the create statement.
        _foreignKeysTaskTable.add(new d.s.w.c_2.b_2("collection_table", "CASCADE", "NO ACTION", Arrays.asList("collectionId"), Arrays.asList("id")));
        final HashSet<d.s.w.c_2.d_2> _indicesTaskTable = new HashSet<d.s.w.c_2.d_2>(1);
        // The false flag marks the index as non-unique, matching the plain CREATE INDEX above.
        _indicesTaskTable.add(new d.s.w.c_2.d_2("index_task_table_collectionId", false, Arrays.asList("collectionId")));
        final d.s.w.c_2 _infoTaskTable = new d.s.w.c_2("task_table", _columnsTaskTable, _foreignKeysTaskTable, _indicesTaskTable);
        final d.s.w.c_2 _existingTaskTable = d.s.w.c_2.a(_db, "task_table");
        if (!_infoTaskTable.equals(_existingTaskTable)) {
          return new p.b_2(false, "task_table(ca.jalsaro.delist.room.Task).\n"
                  + " Expected:\n" + _infoTaskTable + "\n"
                  + " Found:\n" + _existingTaskTable);
        }
        return new p.b_2(true, null);
      }
    }, "e0c62562fa5d21eb4ba21f0bf61b1798", "bb718a406c67de09bb19ff4262e0e560");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // Context is required before the helper can be built; a null context fails here rather than
    // later at open.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The configured factory must be the framework helper factory
    final d.u.a.g.c_2 _factory = (d.u.a.g.c_2) configuration.a;
    // The helper is built directly from the context, name and callback; the configured factory is
    // only cast, so a factory of another type fails with a ClassCastException.
    return new d.u.a.g.b_2(_context, _name, _openCallback, false);
  }

  @Override
  public m d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Every table listed here is observed for invalidation; a new table left out would not notify
    // observers when its data changes.
    return new m(this, _shadowTablesMap, _viewTables, "collection_table","task_table");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> g() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(Repository.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Repository getRepository() {
    // Double-checked locking: the volatile field lets the fast path skip the lock once the
    // repository is set, and the second check inside the lock stops two threads from each creating
    // an instance.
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
