/*
 * Receives one ad log entry plus the caller's stack depth.
 */
package app.adlog2;

import com.zenrolio.foundation.android.advertising.diagnostics.AdLogCategory;

public interface AdLogSink {
  void log(String key, AdLogCategory category, String message, int stackDepth);
}
