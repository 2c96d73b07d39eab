/*
 * Exercises the Room-backed Repository against a real database under Robolectric. Each test builds
 * collections of one type, then checks several behaviours: which task each type makes current, how
 * completing, undoing and clearing move tasks between the open tasks and the completed notes, how
 * collections are ordered, archived and deleted, and that observed flows re-emit after writes.
 * Blocking helpers take the first value of a flow, or run a suspend call with runBlocking, so
 * assertions read the state right after each write. The display-order and name-list checks assume
 * the database holds only what that test created.
 */
package app.main.core.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.model.Collection;
import app.model.CollectionColor;
import app.model.CollectionSummary;
import app.model.CollectionType;
import app.model.Note;
import app.model.Repository;
import app.model.Task;

import ca.jalsaro.delist.room.CollectionDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RepositoryImplTest {
    /**
     * Opened before each test and closed after it; the repository below is its DAO.
     */
    private CollectionDatabase database;
    /**
     * The DAO itself serves as the Repository, so every call here goes straight to Room.
     */
    private Repository repository;

    @Before
    public void openDatabase() {
        // Built as AppComponent.provideCollectionDao builds it; main-thread queries let the test
        // call the repository directly.
        database = Room.databaseBuilder(RuntimeEnvironment.getApplication(), CollectionDatabase.class,
                "collection_database").setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
                .fallbackToDestructiveMigration().allowMainThreadQueries().build();
        repository = database.collectionDao();
    }

    @After
    public void closeDatabase() {
        database.close();
    }

    @Test
    public void queueTakesTheOldestOpenTaskAndStackTheNewest() {
        // Both collections get a, b, c in that order: the queue's current task is the first saved
        // and the stack's the last saved.
        long queue = collection(CollectionType.QUEUE, "a", "b", "c");
        long stack = collection(CollectionType.STACK, "a", "b", "c");
        assertEquals("a", note(queue));
        assertEquals("c", note(stack));

        // Completing removes the current task, so the queue moves on from a to b and the stack
        // back from c to b.
        repository.completeTask(queue);
        repository.completeTask(stack);
        assertEquals("b", note(queue));
        assertEquals("b", note(stack));

        // Adding d leaves the queue on b, its oldest open task, but makes d the stack's current
        // task since it is now the newest.
        repository.saveTasks(Arrays.asList(new Task(queue, "d", null, 0), new Task(stack, "d", null, 0)));
        assertEquals("b", note(queue));
        assertEquals("d", note(stack));
    }

    @Test
    public void emptyCollectionHasNoCurrentTaskUntilOneIsAdded() {
        // A collection with no tasks reports a null note, and completing on it must neither fail
        // nor produce a current task.
        long empty = collection(CollectionType.QUEUE);
        assertNull(note(empty));
        repository.completeTask(empty);
        assertNull(note(empty));

        repository.saveTasks(Arrays.asList(new Task(empty, "first", null, 0)));
        assertEquals("first", note(empty));
    }

    @Test
    public void randomizerKeepsItsPickUntilItIsCompleted() {
        long random = collection(CollectionType.RANDOMIZER, "a", "b", "c");
        // The randomizer's pick is any one of the open tasks, not fixed by order, so the test only
        // checks membership.
        String pick = note(random);
        assertTrue(Arrays.asList("a", "b", "c").contains(pick));

        // A newly saved task does not change the pick; it stays until it is completed.
        repository.saveTasks(Arrays.asList(new Task(random, "d", null, 0)));
        assertEquals(pick, note(random));

        // After completion a different open task becomes current, and the old pick is at index 0
        // of the completed notes.
        repository.completeTask(random);
        assertNotEquals(pick, note(random));
        assertNotNull(note(random));
        assertEquals(pick, notes(random).get(0).content);
    }

    @Test
    public void undoReopensTheLastCompletedTaskAndClearDeletesTheCompleted() {
        long queue = collection(CollectionType.QUEUE, "a", "b");
        repository.completeTask(queue);
        // Undo right after one completion makes a current again and leaves no completed notes.
        repository.undoCompleteTask(queue);
        assertEquals("a", note(queue));
        assertTrue(notes(queue).isEmpty());

        repository.completeTask(queue);
        // Two completions empty the queue, and the notes list the newest completion first, so b
        // precedes a.
        repository.completeTask(queue);
        assertNull(note(queue));
        assertEquals(Arrays.asList("b", "a"), contents(notes(queue)));

        // clearCompleted deletes the completed rows; since every task was completed, no open task
        // remains either.
        repository.clearCompleted(queue);
        assertTrue(notes(queue).isEmpty());
        assertTrue(tasks(queue).isEmpty());
    }

    @Test
    public void updateRecomputesTheCurrentTaskOnlyWhenAsked() {
        long id = collection(CollectionType.QUEUE, "a", "b", "c");
        // the mask keeps every field but type and name
        Collection stack = Collection.copy(repository.getCollection(id), CollectionType.STACK, "s",
                null, 0, false, null, 0, ~3);
        // With false the current task stays a, the one chosen under the queue rule, even though
        // the copy asks for STACK.
        repository.updateCollection(stack, false);
        assertEquals("a", note(id));

        // With true the current task is recomputed under the stack rule, giving the newest task c,
        // and the new name is stored.
        repository.updateCollection(stack, true);
        assertEquals("c", note(id));
        assertEquals("s", repository.getCollection(id).name);
    }

    @Test
    public void createAppendsAndMovePutsTheCollectionAtTheTargetsPlace() {
        long a = repository.createCollection("A", CollectionType.QUEUE, CollectionColor.RED);
        long b = repository.createCollection("B", CollectionType.QUEUE, CollectionColor.RED);
        long c = repository.createCollection("C", CollectionType.QUEUE, CollectionColor.RED);
        // New collections are appended: the third gets displayOrder 2, so orders start at 0 in an
        // empty database.
        assertEquals(2, repository.getCollection(c).displayOrder);

        // Moving a onto c's place shifts b and c up one: A,B,C becomes B,C,A, and moving a onto
        // b's place (now first) gives A,B,C again.
        repository.moveCollection(a, c);
        assertEquals("BCA", names(repository.observeAllCollections()));
        repository.moveCollection(a, b);
        assertEquals("ABC", names(repository.observeAllCollections()));

        // An archived collection leaves the summaries list and appears only in the archived list.
        repository.setCollectionArchived(b, true);
        assertEquals("AC", names(repository.observeCollectionSummaries()));
        assertEquals("B", names(repository.observeArchivedCollections()));
    }

    @Test
    public void flowsReEmitAfterWritesAndDeletingACollectionDeletesItsTasks() throws Exception {
        long id = collection(CollectionType.STACK, "a");
        BlockingQueue<Optional<CollectionSummary>> seen = new LinkedBlockingQueue<>();
        // The collector runs on the IO dispatcher and pushes each emission into the queue; nulls
        // are wrapped as empty Optionals because a LinkedBlockingQueue rejects null elements.
        Job job = BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, cont) -> repository.observeCollection(id).collect((value, c) -> {
                    seen.add(Optional.ofNullable((CollectionSummary) value));
                    return Unit.INSTANCE;
                }, cont));
        // Earlier or repeated emissions are skipped until one matches, so the test doesn't depend
        // on how many times Room re-emits.
        awaitEmission(seen, s -> s != null && "a".equals(s.note));

        repository.saveTasks(Arrays.asList(new Task(id, "b", null, 0)));
        awaitEmission(seen, s -> s != null && "b".equals(s.note));

        // Deleting the collection makes the observed summary null.
        repository.deleteCollection(repository.getCollection(id));
        awaitEmission(seen, s -> s == null);
        // The collector lives in GlobalScope, so it is cancelled here to keep it from outliving
        // the test.
        job.cancel(null);
        // The deleted collection's tasks are gone too.
        assertTrue(tasks(id).isEmpty());
    }

    /**
     * Creates a collection named c with the PLAIN color, and saves one open task per content in
     * the given order with a single saveTasks call.
     */
    private long collection(CollectionType type, String... contents) {
        long id = repository.createCollection("c", type, CollectionColor.PLAIN);
        List<Task> tasks = new ArrayList<>();
        for (String content : contents) {
            tasks.add(new Task(id, content, null, 0));
        }
        repository.saveTasks(tasks);
        return id;
    }

    /**
     * Blocks the test thread until the flow's first value; an interrupt becomes an AssertionError
     * so callers need not declare it.
     */
    private static <T> T first(Flow<T> flow) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> FlowKt.first(flow, cont));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * getTasks is a suspend function, so it is called through runBlocking with the continuation
     * passed by hand.
     */
    private List<?> tasks(long id) {
        try {
            return (List<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> repository.getTasks(id, cont));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The current task is read as the note of the collection's first emitted summary.
     */
    private String note(long id) {
        return first(repository.observeCollection(id)).note;
    }

    private List<Note> notes(long id) {
        return first(repository.observeNotes(id));
    }

    private static List<String> contents(List<Note> notes) {
        List<String> contents = new ArrayList<>();
        notes.forEach(note -> contents.add(note.content));
        return contents;
    }

    /**
     * Concatenates names in emitted order, so "BCA" stands for the list B, C, A.
     */
    private static String names(Flow<List<CollectionSummary>> flow) {
        StringBuilder names = new StringBuilder();
        first(flow).forEach(summary -> names.append(summary.name));
        return names.toString();
    }

    /**
     * Waits up to five seconds for each emission, failing with "no emission" on a timeout. It
     * keeps taking values until one passes the predicate, and tests an empty Optional as null.
     */
    private static void awaitEmission(BlockingQueue<Optional<CollectionSummary>> seen,
            Predicate<CollectionSummary> wanted) throws InterruptedException {
        Optional<CollectionSummary> value;
        do {
            value = seen.poll(5, TimeUnit.SECONDS);
            assertNotNull("no emission", value);
        } while (!wanted.test(value.orElse(null)));
    }
}
