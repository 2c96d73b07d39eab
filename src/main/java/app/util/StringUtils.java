/*
 * Small string helpers built on Java concatenation and StringBuilder. Several of them append into
 * a builder the caller passes and return its whole content, so earlier text in that builder is
 * kept. Null strings or objects being joined print as null.
 */
package app.util;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import org.xmlpull.v1.XmlPullParser;

public class StringUtils {
  /** Returns (start - stop) * fraction + scale. */
  public static float lerp(float start, float stop, float fraction, float scale) {
    // Example: lerp(10, 4, 0.5, 1) gives (10 - 4) * 0.5 + 1 = 4.
    return (start - stop) * fraction + scale;
  }

  public static String buildWithRecyclerView(RecyclerView view, StringBuilder builder) {
    // Starts with a space, then records the view, its adapter, its layout manager and its context
    // through their toString.
    builder.append(" " + view + ", adapter:" + view.getAdapter() + ", layout:" + view.getLayoutManager()
        + ", context:" + view.getContext());
    return builder.toString();
  }

  public static StringBuilder builderOfThree(String first, String second, String third) {
    return new StringBuilder().append(first).append(second).append(third);
  }

  public static String concatWithFragment(String prefix, Fragment fragment, String suffix) {
    return prefix + fragment + suffix;
  }

  public static String concatObject(String prefix, Object value) {
    return prefix + value;
  }

  public static String concat(String first, String second) {
    return first + second;
  }

  public static String concatThree(String first, String second, String third) {
    return first + second + third;
  }

  public static String appendTwoAndBuild(StringBuilder builder, String first, String second) {
    builder.append(first);
    builder.append(second);
    return builder.toString();
  }

  public static String buildWithPosition(XmlPullParser parser, StringBuilder builder, String suffix) {
    // getPositionDescription() is the parser's own text for its current position.
    builder.append(parser.getPositionDescription());
    builder.append(suffix);
    return builder.toString();
  }

  public static StringBuilder builderOf(String text) {
    return new StringBuilder().append(text);
  }

  public static StringBuilder builderWithInt(String prefix, int value, String suffix) {
    // Example: builderWithInt("x=", 3, ";") holds "x=3;" and can still be appended to.
    return new StringBuilder().append(prefix).append(value).append(suffix);
  }
}
