/*
 * Maps get and set calls with defaults onto the matching KeyValueStore methods, one line each, so
 * implementers only supply the store. Ints can be read here but have no setter.
 */
package appsettings;

import app.settings2.KeyValueStore;

/**
 * The application's key/value settings under the names settings callers use; each forwards to the
 * store's own method.
 */
public interface ApplicationSettings extends KeyValueStore {

    /**
     * The default is passed through untouched; which value wins is up to getStringOrDefault.
     */
    default String getString(String key, String defaultValue) {
        return getStringOrDefault(key, defaultValue);
    }

    default void setString(String key, String value) {
        putString2(key, value);
    }

    default int getInt(String key, int defaultValue) {
        return getInt2(key, defaultValue);
    }

    default boolean getBoolean(String key, boolean defaultValue) {
        return getBoolean2(key, defaultValue);
    }

    default void setBoolean(String key, boolean value) {
        putBoolean2(key, value);
    }

    default long getLong(String key, long defaultValue) {
        return getLong2(key, defaultValue);
    }

    default void setLong(String key, long value) {
        putLong2(key, value);
    }

    default void remove(String key) {
        remove2(key);
    }
}
