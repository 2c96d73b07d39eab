/*
 * Drives the collection editor end to end through MainActivity under Robolectric: each test
 * launches the app, reaches the editor from the list's add button or from a collection's detail
 * toolbar, fills the form, and saves it or leaves without saving. A save is checked by waiting for
 * the detail screen, reading the collection id from its navigation arguments and loading that
 * collection back through the repository. The helpers share the single controller field, so
 * start() or openNew() must run before any other helper.
 */
package ca.jalsaro.delist.screens.collection_editor;

import static ca.jalsaro.delist.TestApp.find;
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

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ImageViewCompat;
import androidx.navigation.NavController;

import app.collection.editor.CollectionEditorState;
import app.model.Collection;
import app.model.CollectionColor;
import app.model.CollectionType;
import app.model.Task;
import app.ui.binding.EditTaskBinding;

import ca.jalsaro.delist.R;
import ca.jalsaro.delist.TestApp;
import ca.jalsaro.delist.common.MainActivity;
import ca.jalsaro.delist.room.CollectionDatabase;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The editor's jobs from the app's start, as a user runs them, on the real database. */
@RunWith(RobolectricTestRunner.class)
public class CollectionEditorFragmentTest {
    /**
     * Set by start(); every helper reads the current activity from it.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void closeDatabase() {
        TestApp.closeDatabase();
    }

    private NavController nav() {
        return host(controller.get()).getNavController();
    }

    private CollectionEditorFragment editor() {
        return (CollectionEditorFragment) screen(controller.get());
    }

    private void start() {
        controller = launch();
        // Repository calls made through io() need the database that the launch opens, so nothing
        // may touch the repository before this returns.
        waitFor(() -> CollectionDatabase.INSTANCE != null);
    }

    /** Waits for the editor's form and returns it. */
    private EditTaskBinding form() {
        // Both conditions are needed: the screen may still be another fragment, and the editor
        // keeps its scroll view hidden until its form is ready to read.
        waitFor(() -> screen(controller.get()) instanceof CollectionEditorFragment
                && editor().binding.scrollView.getVisibility() == View.VISIBLE);
        return editor().binding;
    }

    private EditTaskBinding openNew() {
        start();
        controller.get().findViewById(R.id.add_button).performClick();
        return form();
    }

    private void pickColour(EditTaskBinding form, String name) {
        form.closeButton.performClick();
        // The dialog is built asynchronously, so this waits until the named option exists in its
        // window before clicking it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), name) != null);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), name).performClick();
        // Waiting for the dismissal ensures the choice has been handled before the caller goes on
        // to save or assert.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Saves and returns the collection that the detail screen then shows. */
    private Collection save(EditTaskBinding form) {
        form.toolbar.getMenu().performIdentifierAction(R.id.save_collection, 0);
        // A successful save navigates to the detail screen, and that screen's back-stack arguments
        // carry the saved collection's id under "collectionId".
        waitFor(() -> nav().getCurrentDestination().getId() == R.id.collectionDetailFragment);
        long id = nav().getCurrentBackStackEntry().getArguments().getLong("collectionId");
        Collection saved = io((s, c) -> repository().getCollection(id));
        // Returns only once the detail toolbar's title matches the stored name, so callers see the
        // detail screen already showing this collection.
        waitFor(() -> saved.name.contentEquals(((Toolbar) controller.get().findViewById(R.id.detail_toolbar)).getTitle()));
        return saved;
    }

    @Test
    public void createSavesTrimmedNameTypeAndColourThenShowsDetail() throws Exception {
        EditTaskBinding form = openNew();
        assertEquals("", form.inputField.getText().toString());
        assertTrue(((CompoundButton) form.radioGroup.findViewById(R.id.collection_type_queue)).isChecked());
        // Surrounding spaces and newlines plus an inner newline: "  Bo\noks \n" is expected to be
        // stored as "Books".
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
        long id = io((s, c) -> {
            long created = repository().createCollection("Work", CollectionType.QUEUE, CollectionColor.TEAL);
            repository().saveTasks(Arrays.asList(new Task(created, "first", null, 0), new Task(created, "second", null, 0)));
            return created;
        });
        // Captured before editing so the current task id under the queue type can be compared with
        // the one after switching to stack.
        Collection before = io((s, c) -> repository().getCollection(id));
        // The matched view holds only the title text; its parent row is what opens the detail
        // screen.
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
        // The picker button's tint follows the chosen colour, and the test waits for it to equal
        // the teal colour resource.
        waitFor(() -> ImageViewCompat.getImageTintList(form.closeButton).getDefaultColor()
                == controller.get().getColor(R.color.collection_teal));
        // The view model must also hold the choice, in a Loaded state carrying TEAL.
        assertEquals(CollectionColor.TEAL,
                ((CollectionEditorState.Loaded) editor().viewModelDelegate.getValue().getState().getValue()).color);
    }

    @Test
    public void upHidesTheKeyboardAndLeavesWithoutSaving() throws Exception {
        EditTaskBinding form = openNew();
        form.inputField.setText("Draft");
        InputMethodManager keyboard = controller.get().getSystemService(InputMethodManager.class);
        // The keyboard is shown first so that the later assertion proves the up action hid it.
        keyboard.showSoftInput(form.inputField, 0);
        // The up button is found by its content description, the navigate_up string.
        find(form.toolbar, controller.get().getString(R.string.navigate_up)).performClick();
        waitFor(() -> nav().getCurrentDestination().getId() == R.id.collectionListFragment);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        // nothing was saved: the list shows its empty message
        waitFor(() -> controller.get().findViewById(R.id.empty_text) != null
                && controller.get().findViewById(R.id.empty_text).isShown());
    }
}
