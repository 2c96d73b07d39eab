/*
 * Drives the backup and restore screen inside the started app under Robolectric. Before each test
 * it resets the database singleton and FileProvider's root cache, then launches MainActivity. It
 * stores a collection named Errands with an open task and a completed one, waits for the list to
 * show it and opens the backup screen from the navigation drawer. Tests then click the screen's
 * panels: the left shares a copy of the database file, the right a text backup, and the bottom
 * starts the document picker for a restore.
 */
package ca.jalsaro.delist.screens.backup_restore;

import static ca.jalsaro.delist.TestApp.io;
import static ca.jalsaro.delist.TestApp.launch;
import static ca.jalsaro.delist.TestApp.repository;
import static ca.jalsaro.delist.TestApp.screen;
import static ca.jalsaro.delist.TestApp.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import app.model.CollectionColor;
import app.model.CollectionType;
import app.model.Repository;
import app.model.Task;
import app.screens.backup.RestoreUiState;

import ca.jalsaro.delist.R;
import ca.jalsaro.delist.common.MainActivity;
import ca.jalsaro.delist.room.CollectionDatabase;

import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BackupRestoreFragmentTest {
  private MainActivity activity;

  @Before
  public void openBackupScreen() throws Exception {
    // The database singleton and FileProvider's cache of roots outlive a test in Robolectric's
    // sandbox, whose files are new for each test.
    CollectionDatabase.INSTANCE = null;
    // Reflection reaches FileProvider's private cache of roots; emptying it makes paths resolve
    // against this test's directories.
    Field roots = FileProvider.class.getDeclaredField("sCache");
    roots.setAccessible(true);
    ((Map<?, ?>) roots.get(null)).clear();
    activity = launch().get();
    // The data goes in through the repository on IO before the screen opens, so any backup covers
    // it.
    add("Errands", "milk", true);
    waitFor(() -> texts(root()).contains("Errands"));
    NavigationView navView = root().findViewById(R.id.nav_view);
    // Runs the drawer's backup item as a tap would.
    navView.getMenu().performIdentifierAction(R.id.nav_backup, 0);
    waitFor(() -> screen(activity) instanceof BackupRestoreFragment);
  }

  @Test
  public void toolbarNavigationReturnsToList() {
    pressUp();
    waitFor(() -> !(screen(activity) instanceof BackupRestoreFragment));
    assertTrue(texts(root()).contains("Errands"));
  }

  @Test
  public void exportSharesCopyOfDatabase() throws Exception {
    // The left panel shares the database as application/octet-stream; its bytes must equal the
    // live database file byte for byte.
    File shared = file(share(((BackupRestoreFragment) screen(activity)).binding.leftPanel, "application/octet-stream"));
    assertArrayEquals(Files.readAllBytes(activity.getDatabasePath("collection_database").toPath()),
        Files.readAllBytes(shared.toPath()));
    // The copy is closed before it is shared: no file descriptor of this process still holds it.
    for (File fd : new File("/proc/self/fd").listFiles()) {
      // Each open descriptor is resolved to the file it points at, and none may be the shared
      // copy.
      assertNotEquals(shared.getCanonicalPath(), fd.getCanonicalPath());
    }
  }

  @Test
  public void exportAndBackupLeftBeforeTheyRunDoNothing() throws Exception {
    // Every IO thread waits, so the export and the text backup are still queued when the user
    // leaves the screen.
    CountDownLatch busy = new CountDownLatch(1);
    // Dispatchers.IO defaults to 64 threads unless the machine has more cores, so these blocking
    // tasks occupy its threads.
    for (int i = 0; i < 64; i++) {
      Dispatchers.getIO().dispatch(EmptyCoroutineContext.INSTANCE, () -> {
        try {
          busy.await();
        } catch (InterruptedException e) {
          throw new AssertionError(e);
        }
      });
    }
    // Exceptions thrown on background threads are collected here rather than ending the run, so
    // the test can assert that none occurred.
    List<Throwable> crashes = new CopyOnWriteArrayList<>();
    Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
    Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
    try {
      BackupRestoreFragment fragment = (BackupRestoreFragment) screen(activity);
      // Both clicks queue their work behind the blockers, and leaving the screen happens before
      // that work can start.
      fragment.binding.leftPanel.performClick();
      fragment.binding.rightPanel.performClick();
      pressUp();
      waitFor(() -> !fragment.isAdded());
      // Releasing the IO threads lets the queued export and backup run after the fragment is
      // detached.
      busy.countDown();
      // Waits up to two seconds of real time for a crash to surface, stopping early on the first
      // one.
      long end = System.nanoTime() + 2_000_000_000L;
      while (crashes.isEmpty() && System.nanoTime() < end) {
        Thread.sleep(10);
      }
    } finally {
      // Counting down again in finally means a failed step never leaves the IO threads blocked for
      // later tests.
      busy.countDown();
      Thread.setDefaultUncaughtExceptionHandler(before);
    }
    // No crash and no started share chooser: the work queued by a screen the user left has no
    // effect.
    assertEquals(Collections.emptyList(), crashes);
    assertNull(shadowOf(activity).peekNextStartedActivity());
  }

  @Test
  public void textBackupSharesCollectionsWithTasks() throws Exception {
    String text = new String(Files.readAllBytes(
        file(share(((BackupRestoreFragment) screen(activity)).binding.rightPanel, "text/plain")).toPath()), "UTF-8");
    // The text backup gives the collection name, then each open task marked [ ] and each completed
    // task [x], one per line.
    assertTrue(text, text.contains("Errands\n[ ] milk\n[x] milk done\n"));
  }

  @Test
  public void restoreBringsBackEarlierCollections() throws Exception {
    // The backup is taken before Later exists; after restoring it, Errands is back and Later is
    // gone, so the restore replaced the whole database.
    File backup = file(share(((BackupRestoreFragment) screen(activity)).binding.leftPanel, "application/octet-stream"));
    add("Later", "bread", false);
    pick(Uri.fromFile(backup));
    waitFor(() -> texts(root()).contains("Errands") && !(screen(activity) instanceof BackupRestoreFragment));
    assertFalse(texts(root()).contains("Later"));
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void restoreRefusesOtherFile() throws Exception {
    // A plain text file, not a database, is offered for restore.
    File other = new File(activity.getCacheDir(), "notes.txt");
    Files.write(other.toPath(), "not a database".getBytes("UTF-8"));
    File db = activity.getDatabasePath("collection_database");
    // These bytes are compared at the end to show that the refused restore left the database file
    // unchanged.
    byte[] before = Files.readAllBytes(db.toPath());
    BackupRestoreFragment fragment = (BackupRestoreFragment) screen(activity);
    pick(Uri.fromFile(other));
    // The view model reports the error state, and the toolbar subtitle shows the error string.
    assertEquals(RestoreUiState.ErrorState.instance, fragment.viewModel.getValue().uiState.getValue());
    assertEquals(activity.getString(R.string.backup_restore_error), fragment.binding.toolbar.getSubtitle());
    // The subtitle fits the toolbar of a 320 dp wide screen (Robolectric's default) uncut.
    ArrayList<View> subtitle = new ArrayList<>();
    fragment.binding.toolbar.findViewsWithText(subtitle, fragment.binding.toolbar.getSubtitle(), View.FIND_VIEWS_WITH_TEXT);
    // Idling lays out the toolbar, and the native graphics mode set on this test measures the
    // text, so the ellipsis count reflects real widths.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(0, ((TextView) subtitle.get(0)).getLayout().getEllipsisCount(0));
    assertArrayEquals(before, Files.readAllBytes(db.toPath()));
  }

  /**
   * Creates a queue collection with one open task. When asked, it adds a second task with 1L in
   * its third argument and the " done" suffix, which the text backup lists as completed.
   */
  private void add(String name, String task, boolean withCompleted) {
    io((s, c) -> {
      Repository repository = repository();
      long id = repository.createCollection(name, CollectionType.QUEUE, CollectionColor.PLAIN);
      repository.saveTasks(Collections.singletonList(new Task(id, task, null, 0)));
      if (withCompleted) {
        repository.saveTasks(Collections.singletonList(new Task(id, task + " done", 1L, 0)));
      }
      return null;
    });
  }

  /** The user taps the toolbar's up button. */
  private void pressUp() {
    // The up button is found by its content description, the backup_navigation string, and the
    // first match is clicked.
    ArrayList<View> up = new ArrayList<>();
    ((BackupRestoreFragment) screen(activity)).binding.toolbar.findViewsWithText(
        up, activity.getString(R.string.backup_navigation), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
    up.get(0).performClick();
  }

  /** Clicks the panel and returns the content URI of the file it shared. */
  private Uri share(View panel, String mimeType) {
    // The panel's work runs off the main thread, so the test waits for the chooser, then checks
    // the type of the SEND intent inside it and returns its EXTRA_STREAM URI.
    panel.performClick();
    ShadowActivity shadow = shadowOf(activity);
    waitFor(() -> shadow.peekNextStartedActivity() != null);
    Intent send = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(mimeType, send.getType());
    return send.getParcelableExtra(Intent.EXTRA_STREAM);
  }

  /** The file behind a shared URI (Robolectric cannot open the provider's file descriptors). */
  private File file(Uri uri) {
    // The URI must come from the app's FileProvider authority; the file is then taken by its last
    // path segment in the external cache dir.
    assertEquals("ca.jalsaro.delist.fileprovider", uri.getAuthority());
    return new File(activity.getExternalCacheDir(), uri.getLastPathSegment());
  }

  /** The user picks the file in the document picker. */
  private void pick(Uri uri) {
    ((BackupRestoreFragment) screen(activity)).binding.bottomPanel.performClick();
    ShadowActivity shadow = shadowOf(activity);
    // The bottom panel must start ACTION_OPEN_DOCUMENT for a result. The result is then delivered
    // as if the user picked uri, and idling runs the handler.
    Intent picker = shadow.peekNextStartedActivityForResult().intent;
    assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
    shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
    shadowOf(Looper.getMainLooper()).idle();
  }

  private View root() {
    return activity.getWindow().getDecorView();
  }

  /**
   * Gathers the text of every TextView below view, one per line, hidden views included, for
   * contains checks.
   */
  private static String texts(View view) {
    StringBuilder out = new StringBuilder();
    if (view instanceof TextView) {
      out.append(((TextView) view).getText()).append('\n');
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        out.append(texts(((ViewGroup) view).getChildAt(i)));
      }
    }
    return out.toString();
  }
}
