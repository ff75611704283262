/*
 * Decides whether one ad log message passes a list of filter rules. shouldLog walks the rules in
 * order, and the first rule whose key, category and regex all match decides the result. That rule
 * allows the message unless it is marked exclude. Compiled patterns come from a RegexCache that
 * callers may share between several filters.
 */
package app.adlog2;

import logging.Log2;
import logging.LogFactory;

import app.util.RegexCache;

import com.zenrolio.foundation.android.advertising.diagnostics.AdLogCategory;
import com.zenrolio.foundation.android.advertising.diagnostics.AdLoggingConfig;

import java.util.regex.Pattern;

public class AdLogFilter {

  private static final Log2 logger = LogFactory.getLogger("FilterMatcher");

  private final Iterable<AdLoggingConfig.FilterRule> configs;
  private final RegexCache patternCache;

  public AdLogFilter(Iterable<AdLoggingConfig.FilterRule> configs) {
    this(configs, new RegexCache());
  }

  public AdLogFilter(Iterable<AdLoggingConfig.FilterRule> configs, RegexCache patternCache) {
    this.configs = configs;
    this.patternCache = patternCache;
  }

  /**
   * Returns false when no rule matches, so an empty rule list blocks everything. For example, with
   * rule one keyed "A" and excluding, and rule two matching everything and allowing, key "A" is
   * blocked and every other key passes.
   */
  public boolean shouldLog(String key, AdLogCategory category, String message) {
    for (AdLoggingConfig.FilterRule config : configs) {
      if (config == null) {
        continue;
      }

      // A null rule key matches any key.
      if (!(config.key == null || config.key.equals(key))) {
        continue;
      }

      if (config.category != null) {
        AdLogCategory configCategory = AdLogCategory.fromLabel(config.category);
        if (configCategory == null) {
          logger.warn("Category not recognized: %s", config.category);
        }
        // A rule whose category label does not resolve never matches, but the loop still goes on
        // to later rules.
        if (!(configCategory != null && configCategory == category)) {
          continue;
        }
      }

      Pattern pattern = patternCache.getPattern(config.regex);
      // A null pattern matches any message; otherwise matches() needs the whole message to fit,
      // not just a substring.
      if (!(pattern == null || pattern.matcher(message).matches())) {
        continue;
      }

      // Found the relevant filter. Either skip (deny) or allow.

      return !config.exclude;
    }

    return false;
  }
}
