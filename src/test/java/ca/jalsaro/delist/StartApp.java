package ca.jalsaro.delist;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ca.jalsaro.delist.common.MainActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android would (App and MainActivity from the manifest), prints the texts the
 * first screen shows and writes a screenshot to target/start.png. An example, not a test: run it
 * with {@code mvn -q test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
  @Test
  public void start() throws Exception {
    // setup takes the activity through create, start and resume.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // the list loads off the main thread: let it settle
    long end = System.nanoTime() + 2_000_000_000L;
    while (System.nanoTime() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
    View root = activity.getWindow().getDecorView();
    printTexts(root);
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    // NATIVE graphics mode makes this draw real pixels into the bitmap.
    root.draw(new Canvas(bitmap));
    // FileOutputStream does not create directories, so target/ must exist in the working
    // directory.
    try (FileOutputStream out = new FileOutputStream("target/start.png")) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("screenshot: target/start.png");
  }

  /**
   * Prints non-empty texts depth-first. An invisible view hides its whole subtree.
   */
  private static void printTexts(View view) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println(((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        printTexts(group.getChildAt(i));
      }
    }
  }
}
