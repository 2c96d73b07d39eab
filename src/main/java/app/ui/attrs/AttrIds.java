/*
 * Holds constant int arrays whose values are listed in strictly ascending order, with no value
 * repeated inside one array. Many values are shared between arrays. A value's place in an array is
 * its index, so inserting or removing an entry shifts every later index.
 */
package app.ui.attrs;

public final class AttrIds {
  /**
   * Its first value also opens ATTRS_SWITCH and ATTRS_GRAVITY. Its fourth value also sits in
   * ATTRS_SCROLL, ATTRS_COLOR, ATTRS_SWITCH, ATTRS_GRAVITY and ATTRS_HINT.
   */
  public static final int[] ATTRS_THEME =
      new int[] {
          16842964, 16843919, 16844096, 2130968891, 2130968917, 2130969122, 2130969123, 2130969359
          };

  public static final int[] ATTRS_CORNER =
      new int[] {2130969120, 2130969121};

  public static final int[] ATTRS_LAYOUT =
      new int[] {
          16843065, 2130968988, 2130969013, 2130969187, 2130969319, 2130969321, 2130969488, 2130969491,
          2130969493
          };

  /**
   * The last three entries, at indices 8 to 10, are the same values as ATTRS_FRAME, in the same
   * order.
   */
  public static final int[] ATTRS_SCROLL =
      new int[] {
          2130968649, 2130968891, 2130968928, 2130968929, 2130968930, 2130968931, 2130968932, 2130968991,
          2130969230, 2130969232, 2130969233
          };

  /**
   * The final two entries match ATTRS_ICON, and the same pair also ends ATTRS_GRAVITY.
   */
  public static final int[] ATTRS_TAB =
      new int[] {
          16843840, 2130968649, 2130968660, 2130968661, 2130968662, 2130968663, 2130968664, 2130968666,
          2130968667, 2130968668, 2130968977, 2130969313, 2130969316
          };

  /**
   * Its 42 entries start with 16842804, which is also the first value of ATTRS_SHAPE and
   * ATTRS_CHIP.
   */
  public static final int[] ATTRS_BUTTON =
      new int[] {
          16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968713,
          2130968714, 2130968717, 2130968718, 2130968720, 2130968721, 2130968722, 2130968724, 2130968725,
          2130968726, 2130968727, 2130968728, 2130968729, 2130968730, 2130968735, 2130968736, 2130968737,
          2130968739, 2130968747, 2130968748, 2130968749, 2130968750, 2130968751, 2130968752, 2130968753,
          2130968904, 2130968989, 2130969001, 2130969006, 2130969295, 2130969313, 2130969316, 2130969323,
          2130969441, 2130969445
          };

  /**
   * 2130969311 and 2130969332 also appear in ATTRS_SLIDER, but there they sit at indices 1 and 2
   * rather than 4 and 6, so the same value has a different index in each array.
   */
  public static final int[] ATTRS_CARD =
      new int[] {2130968712, 2130968731, 2130968732, 2130968733, 2130969311, 2130969330, 2130969332};

  public static final int[] ATTRS_MENU =
      new int[] {
          2130969014, 2130969016, 2130969017
          };

  public static final int[] ATTRS_ELEVATION =
      new int[] {2130968743, 2130968746};

  public static final int[] ATTRS_EDIT =
      new int[] {
          2130968744, 2130969168, 2130969312
          };

  /**
   * Index 0 holds the single value of ATTRS_IMAGE.
   */
  public static final int[] ATTRS_PADDING =
      new int[] {
          2130968658, 2130968659
          };

  public static final int[] ATTRS_COLOR =
      new int[] {
          16842766, 2130968649, 2130968650, 2130968669, 2130968891, 2130968904, 2130968933, 2130968934,
          2130968989, 2130968999, 2130969178, 2130969279, 2130969295, 2130969313, 2130969316, 2130969323,
          2130969507
          };

  public static final int[] ATTRS_IMAGE =
      new int[] {2130968658};

  public static final int[] ATTRS_BADGE =
      new int[] {
          2130969041, 2130969126
          };

  public static final int[] ATTRS_FONT =
      new int[] {
          16843017, 16843264, 2130968973
          };

  public static final int[] ATTRS_FRAME =
      new int[] {2130969230, 2130969232, 2130969233};

  public static final int[] ATTRS_TOOLBAR =
      new int[] {
          2130968642, 2130968643, 2130968644, 2130968645
          };

  public static final int[] ATTRS_SPINNER =
      new int[] {
          16843296
          };

  /**
   * Its entries at indices 1 to 4 equal ATTRS_PROGRESS's entries at indices 0 to 3. This is
   * another case of one value holding different positions in different arrays.
   */
  public static final int[] ATTRS_SWITCH =
      new int[] {
          16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968649, 2130968650,
          2130968814, 2130968891, 2130969000, 2130969002, 2130969003, 2130969004, 2130969007, 2130969008,
          2130969295, 2130969313, 2130969316, 2130969361, 2130969362
          };

  public static final int[] ATTRS_SLIDER = new int[] {2130968711, 2130969311, 2130969332};

  public static final int[] ATTRS_RADIO =
      new int[] {
          16843277, 2130968840, 2130968841, 2130968842, 2130968843, 2130969215, 2130969285, 2130969532,
          2130969533, 2130969534
          };

  public static final int[] ATTRS_PROGRESS =
      new int[] {
          16843191, 16843192, 16843193, 16843194, 2130969025, 2130969034, 2130969035, 2130969042,
          2130969043, 2130969047
          };

  /**
   * Holds the same two values, in the same order, as ATTRS_BORDER. They are still two distinct
   * array objects, so a reference comparison tells them apart.
   */
  public static final int[] ATTRS_DIALOG =
      new int[] {
          2130968698, 2130969508
          };

  public static final int[] ATTRS_BORDER = new int[] {2130968698, 2130969508};

  public static final int[] ATTRS_ICON = new int[] {2130969313, 2130969316};

  public static final int[] ATTRS_MARGIN =
      new int[] {
          16843958, 16844159, 2130969125
          };

  /**
   * Shares its last two values with ATTRS_MARGIN at the same indices 1 and 2, while index 0
   * differs.
   */
  public static final int[] ATTRS_SHAPE = new int[] {16842804, 16844159, 2130969125};

  public static final int[] ATTRS_ACTION =
      new int[] {
          2130969210
          };

  public static final int[] ATTRS_GRAVITY =
      new int[] {
          16842964, 16842973, 16843039, 2130968891, 2130968982, 2130969024, 2130969026, 2130969028,
          2130969029, 2130969030, 2130969031, 2130969034, 2130969035, 2130969036, 2130969037, 2130969038,
          2130969039, 2130969040, 2130969044, 2130969047, 2130969183, 2130969313, 2130969316
          };

  /**
   * Its one value is index 1 of ATTRS_EDIT.
   */
  public static final int[] ATTRS_SEARCH =
      new int[] {
          2130969168
          };

  public static final int[] ATTRS_ORIENTATION = new int[] {2130969020};

  public static final int[] ATTRS_SCROLL_PADDING =
      new int[] {2130968665};

  /**
   * The run of ten values skips 2130968814, which appears in ATTRS_SWITCH instead.
   */
  public static final int[] ATTRS_DIVIDER =
      new int[] {
          2130968809, 2130968810, 2130968811, 2130968812, 2130968813, 2130968815, 2130968816, 2130968817,
          2130968818, 2130968819
          };

  public static final int[] ATTRS_HINT =
      new int[] {
          16843039, 2130968609, 2130968625, 2130968646, 2130968649, 2130968650, 2130968891, 2130969174
          };

  /**
   * Its sixteen entries include 16842906, which is also index 1 of ATTRS_TEXT.
   */
  public static final int[] ATTRS_STATE =
      new int[] {
          16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
          16843107, 16843108, 16843692, 16844165, 2130968962, 2130968971, 2130969416, 2130969444
          };

  public static final int[] ATTRS_ANIMATION =
      new int[] {2130969442};

  /**
   * With 63 entries it is the longest array in this class, and its last entries before the final
   * run include the ATTRS_ICON pair at indices 52 and 53.
   */
  public static final int[] ATTRS_TEXT =
      new int[] {
          16842766, 16842906, 16843088, 2130968675, 2130968676, 2130968677, 2130968678, 2130968679,
          2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685, 2130968820, 2130968821,
          2130968822, 2130968823, 2130968824, 2130968825, 2130968896, 2130968897, 2130968898, 2130968899,
          2130968900, 2130968901, 2130968908, 2130968909, 2130968910, 2130968911, 2130968912, 2130968913,
          2130968914, 2130968918, 2130968984, 2130968985, 2130968986, 2130968987, 2130968992, 2130968993,
          2130968994, 2130968995, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969253,
          2130969254, 2130969255, 2130969275, 2130969276, 2130969277, 2130969313, 2130969316, 2130969347,
          2130969348, 2130969349, 2130969350, 2130969351, 2130969369, 2130969370, 2130969371
          };

  public static final int[] ATTRS_CHIP =
      new int[] {
          16842804, 2130968902, 2130968903
          };
}
