/*
 * Writes ad log entries to the "LogcatAdLogger" logger and picks the level by whether a placement
 * is known.
 */
package app.adlog2;

import logging.Log2;
import logging.LogFactory;

import com.zenrolio.foundation.android.advertising.diagnostics.AdLogCategory;

public class LogcatAdSink implements AdLogSink {
  private static Log2 logger = LogFactory.getLogger("LogcatAdLogger");

  @Override
  public void log(String placement, AdLogCategory category, String message, int stackDepth) {
    // A null or "Unknown" placement logs at info without it; any other placement logs at debug, as
    // in "X (banner): m".
    if (placement == null || placement.equals("Unknown")) {
      logger.info("%s: %s", category, message);
    } else {
      logger.debug("%s (%s): %s", category, placement, message);
    }
  }
}
