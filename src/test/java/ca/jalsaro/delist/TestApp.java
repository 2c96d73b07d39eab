package ca.jalsaro.delist;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import app.model.Repository;

import ca.jalsaro.delist.common.MainActivity;
import ca.jalsaro.delist.room.CollectionDatabase;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** What the screen tests share: the app's start, its parts, and waiting for work off the main thread. */
public class TestApp {
    /**
     * setup runs MainActivity through create, start and resume, as a launch from the manifest
     * would.
     */
    public static ActivityController<MainActivity> launch() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    public static NavHostFragment host(FragmentActivity activity) {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    /** The screen the navigation shows. */
    public static Fragment screen(FragmentActivity activity) {
        return host(activity).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Clearing INSTANCE after close leaves no closed database in the singleton.
     */
    public static void closeDatabase() {
        if (CollectionDatabase.INSTANCE != null) {
            CollectionDatabase.INSTANCE.close();
            CollectionDatabase.INSTANCE = null;
        }
    }

    public static Repository repository() {
        // Reads INSTANCE directly, so it throws a NullPointerException until the app has opened
        // the database.
        return CollectionDatabase.INSTANCE.collectionDao();
    }

    /** Runs the block on Dispatchers.IO (Room refuses the main thread) and returns its result. */
    @SuppressWarnings("unchecked")
    public static <T> T io(Function2<CoroutineScope, Continuation<? super T>, Object> block) {
        try {
            // The raw Function2 cast bridges the generic block to runBlocking's Java signature.
            return (T) BuildersKt.runBlocking(Dispatchers.getIO(), (Function2) block);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Idles the main looper until the condition holds: repository work and list diffs run off it.
     * The timeout is real time, as Robolectric's clock stands still.
     */
    public static void waitFor(BooleanSupplier condition) {
        // The limit is ten seconds of real time.
        long end = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean()) {
            // The deadline is checked before each round, so a condition that never holds fails
            // instead of hanging.
            assertTrue("timed out", System.nanoTime() < end);
            // idleFor moves the looper's clock ahead 10 ms so delayed messages run. The sleep
            // gives background threads time to post results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The first shown view at or below view whose text or content description is text. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // && binds tighter than ||, so a matching content description counts for any view, not
        // only TextViews. contentEquals compares styled text by its characters.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                || text.contentEquals(String.valueOf(view.getContentDescription()))) {
            return view;
        }
        // Children are searched in order, so the first match depth-first wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
