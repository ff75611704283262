/*
 * Contract for a store of typed values under string keys: puts for each type and gets that take a
 * default value, except getString2, which takes the key alone and whose defaulted form is
 * getStringOrDefault. Float and Double values are passed boxed and have no getters.
 */
package app.settings2;

import java.util.Set;

public interface KeyValueStore {
    boolean contains(String key);

    boolean getBoolean2(String key, boolean defaultValue);

    int getInt2(String key, int defaultValue);

    long getLong2(String key, long defaultValue);

    String getString2(String key);

    String getStringOrDefault(String key, String defaultValue);

    Set<String> getStringSet2(String key, Set<String> set);

    void putBoolean2(String key, boolean value);

    void putDouble(String key, Double v);

    void putFloat2(String key, Float f);

    void putInt2(String key, int value);

    void putLong2(String key, long value);

    void putString2(String key, String str);

    void putStringSet2(String key, Set<String> set);

    void remove2(String key);

    void setInt(String key, int value);
}
