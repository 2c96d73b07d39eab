/*
 * Runs each collection list feature from the app's launch under Robolectric, seeding data through
 * the repository inside io() and then acting on the UI as a user would. Persistence is checked
 * with restart(), which destroys the activity and launches a new one while the database stays
 * open, so the new screen reads back what was stored. rows() walks the visible views of the
 * recycler view and collects title texts in child order, which the tests compare with expected
 * lists. The teardown closes the database and resets the process-wide night mode that the theme
 * test changes.
 */
package ca.jalsaro.delist.screens.collection_list;

import static ca.jalsaro.delist.TestApp.host;
import static ca.jalsaro.delist.TestApp.io;
import static ca.jalsaro.delist.TestApp.launch;
import static ca.jalsaro.delist.TestApp.repository;
import static ca.jalsaro.delist.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;

import app.collection.list.ui.CollectionListState;
import app.model.CollectionColor;
import app.model.CollectionType;
import app.model.Task;
import app.ui.binding.HomeBinding;

import ca.jalsaro.delist.R;
import ca.jalsaro.delist.TestApp;
import ca.jalsaro.delist.common.MainActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Each list job run from the app's start, as a user would, on the real database. */
@RunWith(RobolectricTestRunner.class)
public class CollectionListFragmentTest {
    /**
     * Replaced on each start() or restart(); helpers always read the newest activity through it.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void closeDatabase() {
        TestApp.closeDatabase();
        // The default night mode is static in AppCompatDelegate, so without this reset a theme
        // chosen in one test would carry into the next.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    private void start() {
        controller = launch();
    }

    private void restart() {
        // Only the activity is torn down here; the database is not closed, so data and preferences
        // survive into the new launch.
        controller.pause().stop().destroy();
        start();
    }

    private CollectionListFragment fragment() {
        // Index 0 of the nav host's child fragments is taken as the list screen; while the theme
        // dialog is open, its fragment sits at index 1.
        return (CollectionListFragment) host(controller.get()).getChildFragmentManager().getFragments().get(0);
    }

    private HomeBinding binding() {
        return CollectionListFragment.getBinding(fragment());
    }

    private int destination() {
        return host(controller.get()).getNavController().getCurrentDestination().getId();
    }

    private long collection(String name, String... tasks) {
        return io((s, c) -> {
            long id = repository().createCollection(name, CollectionType.QUEUE, CollectionColor.PLAIN);
            List<Task> list = new ArrayList<>();
            for (String task : tasks) {
                list.add(new Task(id, task, null, 0));
            }
            repository().saveTasks(list);
            return id;
        });
    }

    private void archive(long id) {
        io((s, c) -> { repository().setCollectionArchived(id, true); return null; });
    }

    /**
     * Depth-first and in child order; a view that is not VISIBLE is skipped along with its whole
     * subtree, so hidden rows never count.
     */
    private static List<View> views(View view, List<View> found) {
        if (view.getVisibility() == View.VISIBLE) {
            found.add(view);
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    private View find(String text) {
        return TestApp.find(controller.get().getWindow().getDecorView(), text);
    }

    private void click(String text) {
        waitFor(() -> find(text) != null);
        View view = find(text);
        // The matched view is often plain text inside a row or button, so this climbs parents
        // until it reaches one that handles clicks.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Runs the work the click posted to the main looper, such as navigation, before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> rows() {
        List<String> titles = new ArrayList<>();
        for (View view : views(binding().recyclerView, new ArrayList<>())) {
            // Only row titles are kept, so task texts and other views in a row do not appear in
            // the result.
            if (view.getId() == R.id.title_text) {
                titles.add(((TextView) view).getText().toString());
            }
        }
        return titles;
    }

    @Test
    public void listShowsCollectionsTheirTaskAndEmptyMessages() throws Exception {
        start();
        waitFor(() -> binding().emptyText.getVisibility() == View.VISIBLE);
        collection("Work", "Write report");
        archive(collection("Home"));
        restart(); // archived alone does not rebind a shown row (CollectionDiffCallback)
        // Rows keep creation order by default, and an archived collection's title gains the "
        // (archived)" suffix.
        waitFor(() -> rows().equals(Arrays.asList("Work", "Home (archived)")));
        assertNotNull(find("Write report"));
        assertNotNull(find("No tasks in this collection"));
        assertEquals(View.GONE, binding().emptyText.getVisibility());
        // The state is pushed directly to check that Loading shows the progress indicator.
        fragment().showState(CollectionListState.Loading.INSTANCE);
        assertEquals(View.VISIBLE, binding().progressIndicator.getVisibility());
    }

    @Test
    public void addButtonOpensEditor() {
        start();
        binding().addButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.collectionEditorFragment, destination());
    }

    @Test
    public void rowOpensDetail() throws Exception {
        start();
        long id = collection("Work");
        click("Work");
        assertEquals(R.id.collectionDetailFragment, destination());
        assertEquals(id, host(controller.get()).getNavController().getCurrentBackStackEntry().getArguments().getLong("collectionId"));
    }

    @Test
    public void completeFromListThenUndo() throws Exception {
        start();
        collection("Work", "one", "two");
        // "Done" completes the queue's current task "one", so "two" becomes shown; "Undo" brings
        // "one" back.
        click("Done");
        waitFor(() -> find("two") != null);
        click("Undo");
        waitFor(() -> find("one") != null);
    }

    @Test
    public void deleteFromList() throws Exception {
        start();
        long work = collection("Work");
        collection("Home");
        // Two rows must be bound before the first row's menu button is used; that button deletes
        // the collection with no further step.
        waitFor(() -> rows().size() == 2);
        ((ViewGroup) binding().recyclerView.getChildAt(0)).findViewById(R.id.menu_button).performClick();
        waitFor(() -> rows().equals(Arrays.asList("Home")));
        // The row is gone and the collection is also absent from the database.
        assertNull(io((s, c) -> repository().getCollection(work)));
    }

    @Test
    public void sortAndHideArchivedAreRemembered() throws Exception {
        start();
        collection("banana");
        collection("Apple");
        archive(collection("cherry"));
        waitFor(() -> rows().equals(Arrays.asList("banana", "Apple", "cherry (archived)")));
        Menu menu = binding().bottomBar.getMenu();
        menu.performIdentifierAction(R.id.alpha_asc_sort, 0);
        // Ascending name order places "Apple" before "banana", with the archived "cherry" last.
        waitFor(() -> rows().equals(Arrays.asList("Apple", "banana", "cherry (archived)")));
        menu.performIdentifierAction(R.id.alpha_desc_sort, 0);
        menu.performIdentifierAction(R.id.hide_archived, 0);
        // Descending order with archived hidden leaves "banana" then "Apple".
        waitFor(() -> rows().equals(Arrays.asList("banana", "Apple")));
        restart();
        waitFor(() -> rows().equals(Arrays.asList("banana", "Apple")));
        menu = binding().bottomBar.getMenu();
        // After the restart, both menu items come back checked, so the choices were stored and not
        // just held in the fragment.
        assertTrue(menu.findItem(R.id.alpha_desc_sort).isChecked() && menu.findItem(R.id.hide_archived).isChecked());
    }

    @Test
    public void dragReordersAndSaves() throws Exception {
        start();
        collection("A");
        collection("B");
        collection("C");
        waitFor(() -> rows().size() == 3);
        // long-press the first row, drag it below the second, drop
        ViewGroup list = binding().recyclerView;
        int height = list.getChildAt(0).getHeight();
        long down = SystemClock.uptimeMillis();
        // Fourteen events with h as row height: DOWN at 0.5h (middle of row A), then an idle
        // longer than the long-press timeout to start the drag, MOVEs for i = 1..12 up to 1.7h,
        // and UP at 1.8h, inside the second row, so A drops below B.
        for (int i = 0; i <= 13; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), i == 0 ? MotionEvent.ACTION_DOWN
                    : i == 13 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 10, height * (0.5f + i / 10f), 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(i == 0 ? ViewConfiguration.getLongPressTimeout() + 100 : 0));
        }
        waitFor(() -> rows().equals(Arrays.asList("B", "A", "C")));
        restart(); // read back from the database
        waitFor(() -> rows().equals(Arrays.asList("B", "A", "C")));
    }

    @Test
    public void reorderTipDismissedForGood() throws Exception {
        start();
        collection("Work");
        click("Got it");
        // Tapping "Got it" stores the flag under PREF_REORDER_TIP_SHOWN.
        assertTrue(fragment().getPreferences().getBoolean("PREF_REORDER_TIP_SHOWN", false));
        restart();
        waitFor(() -> rows().size() == 1);
        // Once the flag is stored, the tip is not shown again after a relaunch.
        assertNull(find("Got it"));
    }

    @Test
    public void navigationSheetOpensClosesAndOpensBackup() throws Exception {
        start();
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(binding().navView);
        click("Open menu");
        // Opening the menu expands the bottom sheet and shows the container view behind it.
        waitFor(() -> sheet.getState() == BottomSheetBehavior.STATE_EXPANDED);
        assertEquals(View.VISIBLE, binding().container.getVisibility());
        // Tapping the container hides the sheet and the container with it.
        binding().container.performClick();
        waitFor(() -> sheet.getState() == BottomSheetBehavior.STATE_HIDDEN);
        assertEquals(View.GONE, binding().container.getVisibility());
        click("Open menu");
        click("Backup and restore");
        assertEquals(R.id.backupRestoreFragment, destination());
    }

    private AlertDialog themeDialog() {
        click("Open menu");
        click("Theme");
        // The theme dialog is taken from the second child fragment of the nav host, after the list
        // screen.
        return (AlertDialog) ((DialogFragment) host(controller.get()).getChildFragmentManager().getFragments().get(1)).getDialog();
    }

    @Test
    public void themeChosenIsAppliedAndRemembered() throws Exception {
        start();
        ListView list = themeDialog().getListView();
        // With no stored choice, item 2 is the checked one.
        assertEquals(2, list.getCheckedItemPosition());
        // Picking item 1 applies night mode right away, as the configuration's night bits show.
        list.performItemClick(list.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                controller.get().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        // The static mode is reset before relaunching, so the assertion that follows shows the
        // relaunch restored the saved choice from preferences.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        restart();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        AlertDialog dialog = themeDialog();
        assertEquals(1, dialog.getListView().getCheckedItemPosition());
        // The dialog reopens with item 1 checked; cancelling with the negative button leaves the
        // stored PREF_THEME_KEY at MODE_NIGHT_YES.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, fragment().getPreferences().getInt("PREF_THEME_KEY", -1));
    }
}
