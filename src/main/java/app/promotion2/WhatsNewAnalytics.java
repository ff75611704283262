/*
 * Singleton factory for a dialog's analytics screen events: the show and got-it events carry no
 * parameters, while close and back share one event name and differ only in a string "action"
 * parameter.
 */
package app.promotion2;

import app.usage.Event;
import app.usage.EventParam;
import app.usage.ScreenEvent;

public final class WhatsNewAnalytics {
  public static final WhatsNewAnalytics INSTANCE = new WhatsNewAnalytics();
  private final Event createEvent(String s) {
    return new ScreenEvent("WhatsNewDialogClose", EventParam.ofString("action", s));
  }
  public final Event createCloseEvent() {
    return this.createEvent("close");
  }
  public final Event createBackEvent() {
    return this.createEvent("back");
  }
  public final ScreenEvent createGotItEvent() {
    return new ScreenEvent("WhatsNewDialogGotIt");
  }
  public final ScreenEvent createShowEvent() {
    return new ScreenEvent("WhatsNewDialogShow");
  }
  private WhatsNewAnalytics() {}
}
