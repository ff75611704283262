/*
 * Routes ad log entries to sinks, each guarded by its own AdLogFilter. configure builds the routes
 * from a config by looking up filter rules under each sink's key in loggersByKey. log then passes
 * an entry to every sink whose filter accepts it. configure must run before log, since routes is
 * only set there.
 */
package app.adlog2;

import android.text.TextUtils;

import app.util.RegexCache;

import com.zenrolio.foundation.android.advertising.diagnostics.AdLogCategory;
import com.zenrolio.foundation.android.advertising.diagnostics.AdLoggingConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FilteredAdLogger implements AdLogSink {

  private final Map<String, AdLogSink> loggersByKey;
  private final RegexCache patternCache;
  /**
   * Replaced as a whole on each configure call and always unmodifiable.
   */
  private Map<AdLogSink, AdLogFilter> routes;

  public FilteredAdLogger(Map<String, AdLogSink> loggersByKey) {
    this.loggersByKey = loggersByKey;
    this.patternCache = new RegexCache();
  }

  @Override
  public void log(String key, AdLogCategory category, String message, int stackDepth) {
    // Entries keyed "Ignored" are dropped before any filter runs.
    if ("Ignored".equals(key)) {
      return;
    }

    // Iterates in HashMap order, so the order in which sinks receive an entry is not fixed.
    for (Map.Entry<AdLogSink, AdLogFilter> entry : routes.entrySet()) {
      final AdLogFilter filter = entry.getValue();

      if (filter.shouldLog(key, category, message)) {
        final AdLogSink logger = entry.getKey();
        logger.log(key, category, message, stackDepth + 1);
      }
    }
  }

  public void configure(AdLoggingConfig cfg) {
    Map<AdLogSink, AdLogFilter> newRoutes = new HashMap<>();

    // A sink with an empty key, a null sink, or a key with no rule list in cfg.filters gets no
    // route and receives nothing until a later configure adds one.
    for (Map.Entry<String, AdLogSink> e : loggersByKey.entrySet()) {
      final String key = e.getKey();
      final AdLogSink logger = e.getValue();

      if (TextUtils.isEmpty(key) || logger == null) {
        continue;
      }

      Iterable<AdLoggingConfig.FilterRule> filter = cfg.filters.get(key);
      if (filter != null) {
        // If one sink appears under two keys, the later entry in iteration replaces the earlier
        // route. Every filter shares patternCache.
        newRoutes.put(logger, new AdLogFilter(filter, patternCache));
      }
    }

    routes = Collections.unmodifiableMap(newRoutes);
  }
}
