package app.remoteconfig;

/**
 * Provides string values by key.
 */
public interface StringSource {
    /**
     * Returns the string value stored under the given key.
     */
    String getString(String key);
}
