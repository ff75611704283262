/*
 * Holds three fixed integer drawable identifiers, each assigned once in the static initializer.
 */
package app.promotion2;

public final class DrawableIds {
  public static final int backgroundId;
  public static final int iconId;
  public static final int placeholderId;
  
  static {
    iconId = 2131623969;
    backgroundId = 2131624063;
    placeholderId = 2131624064;
  }
}
