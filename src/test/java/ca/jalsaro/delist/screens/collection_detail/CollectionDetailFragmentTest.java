package ca.jalsaro.delist.screens.collection_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.collection.detail.AddTasksCoroutineKt;
import app.collection.list.ui.OpenDetailAction;
import app.di.AppComponent;
import app.di.DaggerApplication;
import app.model.Collection;
import app.model.CollectionColor;
import app.model.CollectionType;
import app.model.Repository;
import app.model.Task;

import ca.jalsaro.delist.R;
import ca.jalsaro.delist.common.MainActivity;
import ca.jalsaro.delist.room.CollectionDatabase;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Each job from the app's start: the list, then a collection's detail screen. */
@RunWith(RobolectricTestRunner.class)
public class CollectionDetailFragmentTest {
    private MainActivity activity;
    private Repository repository;
    private NavController navController;
    private CollectionDetailFragment fragment;
    private long id;

    @Before
    public void start() {
        CollectionDatabase.INSTANCE = null; // a fresh database for each test
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        repository = AppComponent.provideCollectionDao(
                (AppComponent) ((DaggerApplication) activity.getApplication()).generatedComponent());
        navController = ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).getNavController();
    }

    private void open(CollectionType type, String... tasks) throws Exception {
        id = io((s, c) -> repository.createCollection("Chores", type, CollectionColor.PLAIN));
        io((s, c) -> { repository.saveTasks(Arrays.stream(tasks).map(t -> new Task(id, t, null, 0))
                .collect(Collectors.toList())); return null; });
        navController.navigate(new OpenDetailAction(id, null));
        shadowOf(Looper.getMainLooper()).idle();
        fragment = (CollectionDetailFragment) ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).getChildFragmentManager().getPrimaryNavigationFragment();
        waitUntil(() -> fragment.binding.progressIndicator.getVisibility() == View.GONE);
    }

    @SuppressWarnings("unchecked")
    private static <T> T io(Function2<CoroutineScope, Continuation<? super T>, Object> block) {
        try {
            return (T) BuildersKt.runBlocking(Dispatchers.getIO(), (Function2) block);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static void waitUntil(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
        }
    }

    private String currentTask() {
        return ((TextView) activity.findViewById(R.id.current_task)).getText().toString();
    }

    private View view(int viewId) {
        return activity.findViewById(viewId);
    }

    private void menu(int itemId) {
        fragment.binding.toolbar.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void confirm() throws Exception {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Collection collection() {
        return io((s, c) -> repository.getCollection(id));
    }

    private List<Task> tasks() {
        return io((s, c) -> repository.getTasks(id, c));
    }

    @Test
    public void showsTheCollectionAndFollowsTheDatabase() throws Exception {
        open(CollectionType.QUEUE);
        assertEquals("Chores", fragment.binding.toolbar.getTitle().toString());
        assertEquals(activity.getString(R.string.empty_collection_message), currentTask());
        assertFalse(view(R.id.complete_task_button).isEnabled());
        io((s, c) -> { repository.saveTasks(Arrays.asList(new Task(id, "a", null, 0))); return null; });
        waitUntil(() -> currentTask().equals("a"));
        assertTrue(view(R.id.complete_task_button).isEnabled());
    }

    @Test
    public void addsOneTrimmedTaskPerNonBlankLine() throws Exception {
        open(CollectionType.STACK);
        view(R.id.create_task_button).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.new_task_input)).setText(" a \n\n  \nb");
        confirm();
        waitUntil(() -> currentTask().equals("b"));
        assertEquals(2, tasks().size());
        assertEquals("a", tasks().get(0).content);
    }

    @Test
    public void emptyTextAddsNothing() throws Exception {
        open(CollectionType.QUEUE);
        io((s, c) -> { AddTasksCoroutineKt.addTasks(fragment.viewModel.getValue(), ""); return null; });
        assertTrue(tasks().isEmpty());
    }

    @Test
    public void completesTheCurrentTaskAndUndoes() throws Exception {
        open(CollectionType.QUEUE, "a", "b");
        view(R.id.complete_task_button).performClick();
        waitUntil(() -> currentTask().equals("b") && view(R.id.completed_task_text) != null);
        assertEquals("• a", ((TextView) view(R.id.completed_task_text)).getText().toString());
        view(com.google.android.material.R.id.snackbar_action).performClick();
        waitUntil(() -> currentTask().equals("a") && view(R.id.completed_task_text) == null);
    }

    @Test
    public void clearsCompletedTasksAfterConfirming() throws Exception {
        open(CollectionType.RANDOMIZER, "a");
        view(R.id.complete_task_button).performClick();
        waitUntil(() -> view(R.id.completed_task_text) != null);
        menu(R.id.clear_completed);
        confirm();
        waitUntil(() -> view(R.id.completed_task_text) == null);
        assertTrue(tasks().isEmpty());
    }

    @Test
    public void archivesAndUnarchives() throws Exception {
        open(CollectionType.QUEUE);
        menu(R.id.archive_collection);
        waitUntil(() -> fragment.binding.toolbar.getMenu().findItem(R.id.unarchive_collection).isVisible());
        assertTrue(collection().archived);
        assertFalse(fragment.binding.toolbar.getMenu().findItem(R.id.archive_collection).isVisible());
        menu(R.id.unarchive_collection);
        waitUntil(() -> fragment.binding.toolbar.getMenu().findItem(R.id.archive_collection).isVisible());
        assertFalse(collection().archived);
    }

    @Test
    public void deletesAfterConfirmingAndReturnsToTheList() throws Exception {
        open(CollectionType.QUEUE, "a");
        menu(R.id.delete_collection);
        confirm();
        assertEquals(R.id.collectionListFragment, navController.getCurrentDestination().getId());
        assertTrue(navController.getCurrentBackStackEntry().getArguments().getBoolean("collectionDeleted"));
        waitUntil(() -> collection() == null);
    }

    @Test
    public void editOpensTheEditorForThisCollection() throws Exception {
        open(CollectionType.QUEUE);
        menu(R.id.edit_collection);
        assertEquals(R.id.collectionEditorFragment, navController.getCurrentDestination().getId());
        assertEquals(id, navController.getCurrentBackStackEntry().getArguments().getLong("collectionId"));
    }
}
