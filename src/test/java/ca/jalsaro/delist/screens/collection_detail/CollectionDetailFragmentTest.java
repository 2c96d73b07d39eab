/*
 * Tests the collection detail screen inside the launched app. Each test builds a collection
 * through the repository on IO, navigates to it with OpenDetailAction and waits until the progress
 * indicator is gone. Actions are taken as a user would: button clicks, toolbar menu items and
 * dialog confirm buttons. Results are checked on screen and by reading the repository back on IO.
 * Screen updates arrive off the main thread, so every screen check after a write waits with
 * waitFor rather than asserting at once.
 */
package ca.jalsaro.delist.screens.collection_detail;

import static ca.jalsaro.delist.TestApp.host;
import static ca.jalsaro.delist.TestApp.io;
import static ca.jalsaro.delist.TestApp.launch;
import static ca.jalsaro.delist.TestApp.repository;
import static ca.jalsaro.delist.TestApp.screen;
import static ca.jalsaro.delist.TestApp.waitFor;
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

import app.collection.detail.AddTasksCoroutineKt;
import app.collection.list.ui.OpenDetailAction;
import app.model.Collection;
import app.model.CollectionColor;
import app.model.CollectionType;
import app.model.Task;

import ca.jalsaro.delist.R;
import ca.jalsaro.delist.common.MainActivity;
import ca.jalsaro.delist.room.CollectionDatabase;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Each job from the app's start: the list, then a collection's detail screen. */
@RunWith(RobolectricTestRunner.class)
public class CollectionDetailFragmentTest {
    private MainActivity activity;
    private NavController navController;
    private CollectionDetailFragment fragment;
    /**
     * The id of the collection that open created; collection and tasks read it back.
     */
    private long id;

    @Before
    public void start() {
        CollectionDatabase.INSTANCE = null; // a fresh database for each test
        activity = launch().get();
        navController = host(activity).getNavController();
    }

    private void open(CollectionType type, String... tasks) throws Exception {
        // Room refuses the main thread, so creating and saving run through io; id is assigned
        // before the task lambda reads it.
        id = io((s, c) -> repository().createCollection("Chores", type, CollectionColor.PLAIN));
        io((s, c) -> { repository().saveTasks(Arrays.stream(tasks).map(t -> new Task(id, t, null, 0))
                .collect(Collectors.toList())); return null; });
        // Idling runs the navigation's fragment transaction, so screen returns the new detail
        // fragment.
        navController.navigate(new OpenDetailAction(id, null));
        shadowOf(Looper.getMainLooper()).idle();
        fragment = (CollectionDetailFragment) screen(activity);
        // The indicator hides once the first state has loaded, so later checks see loaded content.
        waitFor(() -> fragment.binding.progressIndicator.getVisibility() == View.GONE);
    }

    /**
     * The current-task view's text, which shows the empty message when there is no task.
     */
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
        // The dialog shows only after the main looper runs, so the test waits for it before
        // pressing the positive button of the AppCompat dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Collection collection() {
        return io((s, c) -> repository().getCollection(id));
    }

    private List<Task> tasks() {
        // getTasks suspends, so io's continuation c is passed straight through.
        return io((s, c) -> repository().getTasks(id, c));
    }

    @Test
    public void showsTheCollectionAndFollowsTheDatabase() throws Exception {
        open(CollectionType.QUEUE);
        assertEquals("Chores", fragment.binding.toolbar.getTitle().toString());
        // An empty collection shows the empty message and disables completing; a task saved from
        // outside the screen then shows up and enables it.
        assertEquals(activity.getString(R.string.empty_collection_message), currentTask());
        assertFalse(view(R.id.complete_task_button).isEnabled());
        io((s, c) -> { repository().saveTasks(Arrays.asList(new Task(id, "a", null, 0))); return null; });
        waitFor(() -> currentTask().equals("a"));
        assertTrue(view(R.id.complete_task_button).isEnabled());
    }

    @Test
    public void addsOneTrimmedTaskPerNonBlankLine() throws Exception {
        open(CollectionType.STACK);
        view(R.id.create_task_button).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.new_task_input)).setText(" a \n\n  \nb");
        confirm();
        waitFor(() -> currentTask().equals("b"));
        assertEquals(2, tasks().size());
        assertEquals("a", tasks().get(0).content);
    }

    @Test
    public void emptyTextAddsNothing() throws Exception {
        open(CollectionType.QUEUE);
        // Calls addTasks directly with empty text, which must save nothing.
        io((s, c) -> { AddTasksCoroutineKt.addTasks(fragment.viewModel.getValue(), ""); return null; });
        assertTrue(tasks().isEmpty());
    }

    @Test
    public void completesTheCurrentTaskAndUndoes() throws Exception {
        open(CollectionType.QUEUE, "a", "b");
        view(R.id.complete_task_button).performClick();
        // Completing a shows b plus a completed line prefixed with a bullet, and the snackbar's
        // undo action brings a back and removes the line.
        waitFor(() -> currentTask().equals("b") && view(R.id.completed_task_text) != null);
        assertEquals("• a", ((TextView) view(R.id.completed_task_text)).getText().toString());
        view(com.google.android.material.R.id.snackbar_action).performClick();
        waitFor(() -> currentTask().equals("a") && view(R.id.completed_task_text) == null);
    }

    @Test
    public void clearsCompletedTasksAfterConfirming() throws Exception {
        // With one task the randomizer's pick can only be a, so completing it is certain.
        open(CollectionType.RANDOMIZER, "a");
        view(R.id.complete_task_button).performClick();
        waitFor(() -> view(R.id.completed_task_text) != null);
        menu(R.id.clear_completed);
        confirm();
        waitFor(() -> view(R.id.completed_task_text) == null);
        // After confirming, the completed note is gone and no task remains, since the only one was
        // completed.
        assertTrue(tasks().isEmpty());
    }

    @Test
    public void archivesAndUnarchives() throws Exception {
        open(CollectionType.QUEUE);
        menu(R.id.archive_collection);
        // Archiving swaps which menu item is visible and sets archived in the database;
        // unarchiving swaps them back.
        waitFor(() -> fragment.binding.toolbar.getMenu().findItem(R.id.unarchive_collection).isVisible());
        assertTrue(collection().archived);
        assertFalse(fragment.binding.toolbar.getMenu().findItem(R.id.archive_collection).isVisible());
        menu(R.id.unarchive_collection);
        waitFor(() -> fragment.binding.toolbar.getMenu().findItem(R.id.archive_collection).isVisible());
        assertFalse(collection().archived);
    }

    @Test
    public void deletesAfterConfirmingAndReturnsToTheList() throws Exception {
        open(CollectionType.QUEUE, "a");
        menu(R.id.delete_collection);
        confirm();
        // After a confirmed delete the app returns to the list with collectionDeleted true in its
        // arguments, while the row is removed asynchronously, hence the wait.
        assertEquals(R.id.collectionListFragment, navController.getCurrentDestination().getId());
        assertTrue(navController.getCurrentBackStackEntry().getArguments().getBoolean("collectionDeleted"));
        waitFor(() -> collection() == null);
    }

    @Test
    public void editOpensTheEditorForThisCollection() throws Exception {
        open(CollectionType.QUEUE);
        menu(R.id.edit_collection);
        // Edit opens the editor with this collection's id as collectionId.
        assertEquals(R.id.collectionEditorFragment, navController.getCurrentDestination().getId());
        assertEquals(id, navController.getCurrentBackStackEntry().getArguments().getLong("collectionId"));
    }
}
