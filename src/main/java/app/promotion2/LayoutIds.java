/*
 * Holds one fixed integer layout identifier, assigned once in the static initializer.
 */
package app.promotion2;

public final class LayoutIds {
  public static final int layoutId;
  
  static {
    layoutId = 2130968896;
  }
}
