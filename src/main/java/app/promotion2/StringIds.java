/*
 * Holds three fixed integer string identifiers, each assigned once in the static initializer.
 */
package app.promotion2;

public final class StringIds {
  public static final int buttonId;
  public static final int messageId;
  public static final int titleId;
  
  static {
    titleId = 2131951929;
    messageId = 2131951930;
    buttonId = 2131951997;
  }
}
