/*
 * A plain settings holder. The public no-argument constructor leaves it disabled, with no file and
 * no filters. The three presets come from the private constructor, which gives each named key one
 * match-all rule. All fields are public and mutable, so a config can be filled in field by field.
 */
package com.zenrolio.foundation.android.advertising.diagnostics;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What AdDiagnosticsLogger does with ad log messages: whether it starts at all, whether local
 * messages also go to a file, how often remote messages may be sent, and, per sink key ("local",
 * "remote"), the rules a message must match to reach that sink (a key without rules gets nothing).
 */
public class AdLoggingConfig {

    /** One routing rule; a null key, category or regex matches anything. */
    public static class FilterRule {
        public String key;
        public String category;
        public String regex;
        /** A matching message is dropped instead of logged. */
        public boolean exclude;
    }

    /** Started, no file, nothing routed. */
    public static final AdLoggingConfig DEFAULT = new AdLoggingConfig(true, false);
    /** Everything to the local sinks, including the file. */
    public static final AdLoggingConfig DEBUG = new AdLoggingConfig(true, true, "local");
    /** Everything to the local and the remote sinks. */
    public static final AdLoggingConfig PANIC = new AdLoggingConfig(true, true, "local", "remote");

    public boolean enabled;
    public boolean localFileLoggerEnabled;
    /** Seconds between remote messages; 0 means the default of 300. */
    public int remoteThrottleSeconds;
    public Map<String, List<FilterRule>> filters = new HashMap<>();

    /**
     * Leaves enabled false and filters empty, so nothing starts or is routed until those fields
     * are set.
     */
    public AdLoggingConfig() {
    }

    private AdLoggingConfig(boolean enabled, boolean localFileLoggerEnabled, String... allowAllKeys) {
        this.enabled = enabled;
        this.localFileLoggerEnabled = localFileLoggerEnabled;
        for (String key : allowAllKeys) {
            // A FilterRule with every field at its default matches any message and does not
            // exclude it. Example: PANIC maps "local" and "remote" each to one such rule.
            // singletonList makes the list fixed, so adding a rule to a preset's key throws
            // UnsupportedOperationException.
            filters.put(key, Collections.singletonList(new FilterRule()));
        }
    }
}
