package app.util3;

import app.clock.Clock;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StartTimeHolder {
  /**
   * Static and shared by every caller. It is zero until markStart() runs, so getElapsedTime()
   * before then returns Clock.currentMillis() itself.
   */
  private static long startTime;
  public static final StartTimeHolder.Tracker Companion;
  static {
    StartTimeHolder.Tracker tracker = new StartTimeHolder.Tracker(null);
    Companion = tracker;
  }
  public static final long getStartTime() {
    return StartTimeHolder.startTime;
  }
  public static final void setStartTime(long l) {
    StartTimeHolder.startTime = l;
  }

  /**
   * markStart() must run before getElapsedTime() gives a meaningful duration.
   */
  public static final class Tracker {
    public Tracker(DefaultConstructorMarker marker) {
      this();
    }
    public final long getElapsedTime() {
      return Clock.currentMillis() - StartTimeHolder.getStartTime();
    }
    public final void markStart() {
      StartTimeHolder.setStartTime(Clock.currentMillis());
    }
    private Tracker() {}
  }
}
