package app.main.core.model

import android.database.Cursor
import androidx.room.InvalidationTracker
import androidx.sqlite.db.SimpleSQLiteQuery
import app.model.Collection
import app.model.CollectionColor
import app.model.CollectionRef
import app.model.CollectionSummary
import app.model.CollectionType
import app.model.Note
import app.model.Repository
import app.model.Task
import ca.jalsaro.delist.room.CollectionDatabase
import java.util.concurrent.Callable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The repository over collection_table and task_table. Every write runs in a transaction of the
 * database, whose end wakes its invalidation tracker, so the observe flows read again.
 */
class RepositoryImpl(private val db: CollectionDatabase) : Repository {

    override fun observeCollectionSummaries() = observe { summaries("WHERE c.archived = 0") }

    override fun observeAllCollections() = observe { summaries("") }

    override fun observeArchivedCollections() = observe { summaries("WHERE c.archived = 1") }

    override fun observeCollection(id: Long): Flow<CollectionSummary?> =
        observe { summaries("WHERE c.id = ?", id).firstOrNull() }

    override fun observeNotes(collectionId: Long) = observe {
        // Notes are the completed tasks, newest completion first. When completion times are equal,
        // the higher id comes first.
        rows("SELECT id, content FROM task_table WHERE collectionId = ? AND timeCompleted IS NOT NULL ORDER BY timeCompleted DESC, id DESC", collectionId) {
            Note(it.getLong(0), it.getString(1))
        }
    }

    // The suspend reads query at once, so a Java caller gets the list back from its call.
    override suspend fun getCollectionRefs(): List<CollectionRef> =
        rows("SELECT id, name FROM collection_table ORDER BY displayOrder") { CollectionRef(it.getLong(0), it.getString(1)) }

    override suspend fun getTasks(id: Long): List<Task> =
        rows("SELECT collectionId, content, timeCompleted, id FROM task_table WHERE collectionId = ? ORDER BY id", id) {
            // A null timeCompleted marks an open task.
            Task(it.getLong(0), it.getString(1), if (it.isNull(2)) null else it.getLong(2), it.getLong(3))
        }

    /**
     * This read is not suspend, so it can run inside transaction bodies. It returns null when no
     * row has the id.
     */
    override fun getCollection(id: Long): Collection? =
        rows("SELECT type, name, color, displayOrder, archived, currentTaskId, id FROM collection_table WHERE id = ?", id) {
            Collection(CollectionType.valueOf(it.getString(0)), it.getString(1), CollectionColor.valueOf(it.getString(2)),
                it.getLong(3), it.getInt(4) != 0, if (it.isNull(5)) null else it.getLong(5), it.getLong(6))
        }.firstOrNull()

    // The new collection goes after the last one in the manual order.
    override fun createCollection(name: String, type: CollectionType, color: CollectionColor): Long = transaction {
        // On an empty table MAX is NULL, so the first collection gets displayOrder 0. With orders
        // 0 to 4 present, the next one gets 5. Returns the new row id.
        insert("INSERT INTO collection_table (type, name, color, displayOrder, archived) SELECT ?, ?, ?, COALESCE(MAX(displayOrder) + 1, 0), 0 FROM collection_table",
            type.name, name, color.name)
    }

    // Updates the row when it is there (a REPLACE would delete its tasks by cascade), else inserts it.
    override fun saveCollection(collection: Collection) {
        transaction {
            // update returns the count of changed rows. An id of 0 binds as NULL, and WHERE id =
            // NULL matches nothing, so a new collection takes the insert path.
            if (update(collection) == 0) {
                insert("INSERT INTO collection_table (type, name, color, displayOrder, archived, currentTaskId, id) VALUES (?, ?, ?, ?, ?, ?, ?)", *fields(collection))
            }
        }
    }

    override fun setCollectionArchived(id: Long, archived: Boolean) {
        transaction { write("UPDATE collection_table SET archived = ? WHERE id = ?", archived, id) }
    }

    override fun updateCollection(collection: Collection, setCurrentTask: Boolean) {
        transaction {
            update(collection)
            // The type may have changed, so the current task is picked again under the new order.
            if (setCurrentTask) pickCurrentTask(collection.id)
        }
    }

    // Puts the collection at newPosition of the manual order and numbers the collections 0, 1, ...
    override fun reorderCollections(collectionId: Long, newPosition: Long) {
        transaction {
            // Example: with ids [4, 7, 9], moving 9 to position 0 gives [9, 4, 7] with
            // displayOrder 0, 1, 2. After the removal, newPosition must lie in 0..size. Otherwise
            // add throws and the transaction rolls back.
            val ids = orderedIds()
            ids.remove(collectionId)
            ids.add(newPosition.toInt(), collectionId)
            ids.forEachIndexed { position, id -> write("UPDATE collection_table SET displayOrder = ? WHERE id = ?", position, id) }
        }
    }

    override fun moveCollection(movedId: Long, targetId: Long) {
        // The index is the target's position before the move. Moving down therefore lands after
        // the target, and moving up lands before it. An unknown targetId gives -1, and add throws.
        transaction { reorderCollections(movedId, orderedIds().indexOf(targetId).toLong()) }
    }

    override fun deleteNote(id: Long) = deleteTask(id)

    // Tasks go with the collection: the foreign key cascades.
    override fun deleteCollection(id: Long) {
        transaction { write("DELETE FROM collection_table WHERE id = ?", id) }
    }

    override fun deleteCollection(collection: Collection) = deleteCollection(collection.id)

    override fun deleteTask(id: Long) {
        transaction {
            // The collections pointing at the task are read before the delete, so each can then
            // pick a new current task.
            val owners = rows("SELECT id FROM collection_table WHERE currentTaskId = ?", id) { it.getLong(0) }
            write("DELETE FROM task_table WHERE id = ?", id)
            owners.forEach(::pickCurrentTask)
        }
    }

    // New tasks move the current task only where the order says so: a STACK's newest task, or a
    // first task when none is current. A QUEUE keeps its oldest, a RANDOMIZER its pick.
    override fun saveTasks(tasks: List<Task>) {
        transaction {
            tasks.forEach {
                insert("INSERT INTO task_table (collectionId, content, timeCompleted, id) VALUES (?, ?, ?, ?)",
                    it.collectionId, it.content, it.timeCompleted, it.id.takeIf { id -> id != 0L })
            }
            tasks.map { it.collectionId }.distinct().forEach {
                // Every task's collectionId must name an existing collection. Otherwise !! throws
                // and nothing is saved.
                val collection = getCollection(it)!!
                if (collection.type == CollectionType.STACK || collection.currentTaskId == null) pickCurrentTask(it)
            }
        }
    }

    override fun completeTask(collectionId: Long) {
        transaction {
            // With no current task, the subquery is NULL and no task changes. A new pick still
            // runs.
            write("UPDATE task_table SET timeCompleted = ? WHERE id = (SELECT currentTaskId FROM collection_table WHERE id = ?)",
                System.currentTimeMillis(), collectionId)
            pickCurrentTask(collectionId)
        }
    }

    override fun undoCompleteTask(collectionId: Long) {
        transaction {
            // Reopens the most recently completed task and makes it current, whatever the type's
            // order. With no completed task, nothing changes.
            val taskId = rows("SELECT id FROM task_table WHERE collectionId = ? AND timeCompleted IS NOT NULL ORDER BY timeCompleted DESC, id DESC LIMIT 1", collectionId) {
                it.getLong(0)
            }.firstOrNull() ?: return@transaction
            write("UPDATE task_table SET timeCompleted = NULL WHERE id = ?", taskId)
            write("UPDATE collection_table SET currentTaskId = ? WHERE id = ?", taskId, collectionId)
        }
    }

    override fun clearCompleted(collectionId: Long) {
        transaction { write("DELETE FROM task_table WHERE collectionId = ? AND timeCompleted IS NOT NULL", collectionId) }
    }

    /**
     * Makes current the open task that the collection's type puts first: QUEUE the oldest, STACK
     * the newest, RANDOMIZER a random one; none when no task is open.
     */
    private fun pickCurrentTask(collectionId: Long) {
        // The collection must exist, or !! throws.
        val order = when (getCollection(collectionId)!!.type) {
            CollectionType.QUEUE -> "id"
            CollectionType.STACK -> "id DESC"
            CollectionType.RANDOMIZER -> "RANDOM()"
        }
        // When no task is open, the subquery yields NULL and currentTaskId is cleared.
        write("UPDATE collection_table SET currentTaskId = (SELECT id FROM task_table WHERE collectionId = ? AND timeCompleted IS NULL ORDER BY $order LIMIT 1) WHERE id = ?",
            collectionId, collectionId)
    }

    private fun update(collection: Collection) =
        write("UPDATE collection_table SET type = ?, name = ?, color = ?, displayOrder = ?, archived = ?, currentTaskId = ? WHERE id = ?", *fields(collection))

    // An id of 0 is a new row: null lets the database give it one.
    private fun fields(c: Collection) = arrayOf<Any?>(c.type.name, c.name, c.color.name, c.displayOrder, c.archived,
        c.currentTaskId, c.id.takeIf { it != 0L })

    /**
     * The id breaks ties of equal displayOrder, so the order is stable.
     */
    private fun orderedIds() = rows("SELECT id FROM collection_table ORDER BY displayOrder, id") { it.getLong(0) }.toMutableList()

    private fun summaries(where: String, vararg args: Any?) =
        rows("SELECT c.id, c.name, c.color, c.archived, t.content FROM collection_table c LEFT JOIN task_table t ON t.id = c.currentTaskId $where ORDER BY c.displayOrder", *args) {
            CollectionSummary(it.getLong(0), it.getString(1), CollectionColor.valueOf(it.getString(2)), it.getInt(3) != 0, it.getString(4))
        }

    // Emits read() at once and again after every change to either table, reading on Dispatchers.IO.
    private fun <T> observe(read: () -> T): Flow<T> = flow {
        // CONFLATED keeps at most one pending signal, so a burst of changes costs a single read,
        // and trySend never blocks the tracker.
        val changes = Channel<Unit>(Channel.CONFLATED)
        val observer = object : InvalidationTracker.Observer("collection_table", "task_table") {
            override fun onInvalidated(tables: Set<String>) {
                changes.trySend(Unit)
            }
        }
        // This first signal makes the flow emit once before any change happens.
        changes.trySend(Unit)
        db.invalidationTracker.addObserver(observer)
        try {
            for (change in changes) emit(read())
        } finally {
            // Runs when collection stops or is cancelled, so no observer is left registered.
            db.invalidationTracker.removeObserver(observer)
        }
    }.flowOn(Dispatchers.IO)

    private fun <T> rows(sql: String, vararg args: Any?, row: (Cursor) -> T): List<T> =
        db.query(sql, args).use { cursor -> buildList { while (cursor.moveToNext()) add(row(cursor)) } }

    private fun write(sql: String, vararg args: Any?): Int =
        db.compileStatement(sql).use { SimpleSQLiteQuery.bind(it, args); it.executeUpdateDelete() }

    private fun insert(sql: String, vararg args: Any?): Long =
        db.compileStatement(sql).use { SimpleSQLiteQuery.bind(it, args); it.executeInsert() }

    /**
     * Room commits when body returns and rolls back when it throws.
     */
    private fun <T> transaction(body: () -> T): T = db.runInTransaction(Callable(body))
}
