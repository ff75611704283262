/*
 * Turns each ad log entry into one text line, runs it and the stack depth through
 * CallerFormatter.format, and reports the result through Analytics.logError under the tag
 * "AdLogger".
 */
package app.adlog2;

import logging.CallerFormatter;
import app.usage.Analytics;

import com.zenrolio.foundation.android.advertising.diagnostics.AdLogCategory;

public class FormattedAdLogger implements AdLogSink {
  private final Analytics sink;

  public FormattedAdLogger(Analytics sink) {
    this.sink = sink;
  }

  @Override
  public void log(String key, AdLogCategory category, String message, int stackDepth) {
    String formatted;
    // A null or "Unknown" key is left out: category X with message "m" gives "X: m", while key "k"
    // gives "X: k: m".
    if (key == null || key.equals("Unknown")) {
      formatted = String.format("%s: %s", category, message);
    } else {
      formatted = String.format("%s: %s: %s", category, key, message);
    }
    // Depth is raised by one for this frame, as in the other forwarding sinks.
    sink.logError("AdLogger", CallerFormatter.format(formatted, stackDepth + 1));
  }
}
