/*
 * Fixed set of colors that a collection or a collection summary can carry.
 */
package app.model;

public enum CollectionColor {
  PLAIN,
  RED,
  ORANGE,
  YELLOW,
  GREEN,
  TEAL,
  BLUE,
  DARK_BLUE,
  PURPLE,
  PINK,
  BROWN,
  GREY;

}
