/*
 * Static factories for the analytics screen events sent around the consent dialog and consent
 * status; each call builds a new ScreenEvent.
 */
package app.consent2;

import app.usage.Event;
import app.usage.EventParam;
import app.usage.ScreenEvent;

public class ConsentEvents {
  public static Event dialogShowEvent(boolean fromMenu) {
    // placement is "menu" when the dialog is opened from the menu and "auto" otherwise.
    return new ScreenEvent(
            "ConsentDialogShow",
            EventParam.ofString("placement", fromMenu ? "menu" : "auto")
    );
  }

  public static Event statusErrorEvent() {
    return new ScreenEvent("ConsentStatusError");
  }

  public static Event requestEvent() {
    return new ScreenEvent("ConsentRequest");
  }

  public static Event statusUpdateEvent() {
    // isEEAUser is always reported as false.
    return new ScreenEvent(
            "ConsentStatusUpdate",
            EventParam.ofBoolean("isEEAUser", Boolean.FALSE)
    );
  }

}
