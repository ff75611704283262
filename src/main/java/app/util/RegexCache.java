/*
 * Hands back one compiled Pattern per distinct regex text, compiling on first request and reusing
 * it after; the method lock keeps the plain HashMap to one thread at a time.
 */
package app.util;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/** Compiles each regex once. */
public class RegexCache {
    private final Map<String, Pattern> patterns = new HashMap<>();

    /** Null for a null regex (no constraint). */
    public synchronized Pattern getPattern(String regex) {
        if (regex == null) {
            return null;
        }
        Pattern pattern = patterns.get(regex);
        if (pattern == null) {
            // An invalid regex throws PatternSyntaxException here before put, so nothing is cached
            // and the next call with it throws again.
            pattern = Pattern.compile(regex);
            patterns.put(regex, pattern);
        }
        return pattern;
    }
}
