package ca.jalsaro.delist.screens.collection_editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ImageViewCompat;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.collection.editor.CollectionEditorState;
import app.model.Collection;
import app.model.CollectionColor;
import app.model.CollectionType;
import app.model.Repository;
import app.model.Task;
import app.ui.binding.EditTaskBinding;

import ca.jalsaro.delist.R;
import ca.jalsaro.delist.common.MainActivity;
import ca.jalsaro.delist.room.CollectionDatabase;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The editor's jobs from the app's start, as a user runs them, on the real database. */
@RunWith(RobolectricTestRunner.class)
public class CollectionEditorFragmentTest {
    private ActivityController<MainActivity> controller;

    @After
    public void closeDatabase() {
        if (CollectionDatabase.INSTANCE != null) {
            CollectionDatabase.INSTANCE.close();
            CollectionDatabase.INSTANCE = null;
        }
    }

    private NavHostFragment host() {
        return (NavHostFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    private NavController nav() {
        return host().getNavController();
    }

    private CollectionEditorFragment editor() {
        return (CollectionEditorFragment) host().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private Repository repository() {
        return CollectionDatabase.INSTANCE.collectionDao();
    }

    private static <T> T io(Callable<T> call) throws Exception {
        // Room refuses the main thread.
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task).start();
        return task.get();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                || text.contentEquals(String.valueOf(view.getContentDescription()))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void start() throws InterruptedException {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> CollectionDatabase.INSTANCE != null);
    }

    /** Waits for the editor's form and returns it. */
    private EditTaskBinding form() throws InterruptedException {
        waitFor(() -> host().getChildFragmentManager().getPrimaryNavigationFragment() instanceof CollectionEditorFragment
                && editor().binding.scrollView.getVisibility() == View.VISIBLE);
        return editor().binding;
    }

    private EditTaskBinding openNew() throws InterruptedException {
        start();
        controller.get().findViewById(R.id.add_button).performClick();
        return form();
    }

    private void pickColour(EditTaskBinding form, String name) throws InterruptedException {
        form.closeButton.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), name) != null);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), name).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Saves and returns the collection that the detail screen then shows. */
    private Collection save(EditTaskBinding form) throws Exception {
        form.toolbar.getMenu().performIdentifierAction(R.id.save_collection, 0);
        waitFor(() -> nav().getCurrentDestination().getId() == R.id.collectionDetailFragment);
        long id = nav().getCurrentBackStackEntry().getArguments().getLong("collectionId");
        Collection saved = io(() -> repository().getCollection(id));
        waitFor(() -> saved.name.contentEquals(((Toolbar) controller.get().findViewById(R.id.detail_toolbar)).getTitle()));
        return saved;
    }

    @Test
    public void createSavesTrimmedNameTypeAndColourThenShowsDetail() throws Exception {
        EditTaskBinding form = openNew();
        assertEquals("", form.inputField.getText().toString());
        assertTrue(((CompoundButton) form.radioGroup.findViewById(R.id.collection_type_queue)).isChecked());
        form.inputField.setText("  Bo\noks \n");
        form.radioGroup.findViewById(R.id.collection_type_randomizer).performClick();
        pickColour(form, "Green");
        Collection saved = save(form);
        assertEquals("Books", saved.name);
        assertEquals(CollectionType.RANDOMIZER, saved.type);
        assertEquals(CollectionColor.GREEN, saved.color);
    }

    @Test
    public void editIsPrefilledAndATypeChangeRecomputesTheCurrentTask() throws Exception {
        start();
        long id = io(() -> {
            long created = repository().createCollection("Work", CollectionType.QUEUE, CollectionColor.TEAL);
            repository().saveTasks(Arrays.asList(new Task(created, "first", null, 0), new Task(created, "second", null, 0)));
            return created;
        });
        Collection before = io(() -> repository().getCollection(id));
        waitFor(() -> find(controller.get().getWindow().getDecorView(), "Work") != null);
        ((View) find(controller.get().getWindow().getDecorView(), "Work").getParent()).performClick();
        waitFor(() -> controller.get().findViewById(R.id.detail_toolbar) != null);
        ((Toolbar) controller.get().findViewById(R.id.detail_toolbar)).getMenu().performIdentifierAction(R.id.edit_collection, 0);
        EditTaskBinding form = form();
        assertEquals("Work", form.inputField.getText().toString());
        assertTrue(((CompoundButton) form.radioGroup.findViewById(R.id.collection_type_queue)).isChecked());
        form.inputField.setText("Chores");
        form.radioGroup.findViewById(R.id.collection_type_stack).performClick();
        Collection saved = save(form);
        assertEquals(id, saved.id);
        // back from the edited collection's detail leads to the list
        assertEquals(R.id.collectionListFragment, nav().getPreviousBackStackEntry().getDestination().getId());
        assertEquals("Chores", saved.name);
        assertEquals(CollectionType.STACK, saved.type);
        assertEquals(CollectionColor.TEAL, saved.color);
        // the newest task becomes current
        assertEquals(Long.valueOf(before.currentTaskId + 1), saved.currentTaskId);
    }

    @Test
    public void colourPickerShowsTheChosenColour() throws Exception {
        EditTaskBinding form = openNew();
        pickColour(form, "Teal");
        waitFor(() -> ImageViewCompat.getImageTintList(form.closeButton).getDefaultColor()
                == controller.get().getColor(R.color.collection_teal));
        assertEquals(CollectionColor.TEAL,
                ((CollectionEditorState.Loaded) editor().viewModelDelegate.getValue().getState().getValue()).color);
    }

    @Test
    public void upHidesTheKeyboardAndLeavesWithoutSaving() throws Exception {
        EditTaskBinding form = openNew();
        form.inputField.setText("Draft");
        InputMethodManager keyboard = controller.get().getSystemService(InputMethodManager.class);
        keyboard.showSoftInput(form.inputField, 0);
        find(form.toolbar, controller.get().getString(R.string.navigate_up)).performClick();
        waitFor(() -> nav().getCurrentDestination().getId() == R.id.collectionListFragment);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        // nothing was saved: the list shows its empty message
        waitFor(() -> controller.get().findViewById(R.id.empty_text) != null
                && controller.get().findViewById(R.id.empty_text).isShown());
    }
}
