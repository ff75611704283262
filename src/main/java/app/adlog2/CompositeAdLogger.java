/*
 * Fans each ad log entry out to a fixed list of sinks, in the order they were passed to the
 * constructor.
 */
package app.adlog2;

import com.zenrolio.foundation.android.advertising.diagnostics.AdLogCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CompositeAdLogger implements AdLogSink {

  private final List<AdLogSink> loggers = new ArrayList<>();

  public CompositeAdLogger(AdLogSink... loggers) {
    // A null or empty array is rejected with a RuntimeException.
    if (loggers == null || loggers.length <= 0) {
      throw new RuntimeException("At least one logger must be supplied");
    }
    Collections.addAll(this.loggers, loggers);
  }

  @Override
  public void log(String key, AdLogCategory category, String message, int stackDepth) {
    for (AdLogSink logger : loggers) {
      // Each sink gets stackDepth + 1 to count this forwarding frame; a sink that throws stops
      // delivery to the sinks after it.
      logger.log(key, category, message, stackDepth + 1);
    }
  }
}
