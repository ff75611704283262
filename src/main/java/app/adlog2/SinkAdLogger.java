/*
 * Records each ad log entry as a user activity line in Analytics.
 */
package app.adlog2;

import app.usage.Analytics;

import com.zenrolio.foundation.android.advertising.diagnostics.AdLogCategory;

public class SinkAdLogger implements AdLogSink {

  private final Analytics sink;

  public SinkAdLogger(Analytics sink) {
    this.sink = sink;
  }

  @Override
  public void log(String key, AdLogCategory category, String message, int stackDepth) {
    // Uses the same shape as the logcat sink: "X: m" when the key is null or "Unknown", otherwise
    // "X (k): m".
    if (key == null || key.equals("Unknown")) {
      sink.logUserActivity(String.format("%s: %s", category, message));
    } else {
      sink.logUserActivity(String.format("%s (%s): %s", category, key, message));
    }
  }
}
