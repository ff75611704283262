/*
 * Namespaces a shared KeyValueStore by putting a fixed prefix in front of every key and forwarding
 * each call unchanged to the delegate. Two stores built with different prefixes over one delegate
 * therefore keep separate values, and contains and every read see only keys under this store's
 * prefix. Values and defaults pass through untouched, so storage rules stay those of the delegate.
 */
package app.settings2;

import java.util.Set;

public class PrefixedKeyValueStore implements appsettings.ApplicationSettings {
    private final KeyValueStore delegate;
    /**
     * Joined to the key by plain concatenation with no separator, so prefix "a" with key "bc" and
     * prefix "ab" with key "c" both map to "abc".
     */
    private final String prefix;

    public PrefixedKeyValueStore(KeyValueStore keyValueStore, String prefix) {
        this.delegate = keyValueStore;
        this.prefix = prefix;
    }

    @Override
    public void putString2(String key, String value) {
        this.delegate.putString2(withPrefix(key), value);
    }

    @Override
    public String getString2(String key) {
        return this.delegate.getString2(withPrefix(key));
    }

    @Override
    public void putInt2(String key, int value) {
        this.delegate.putInt2(withPrefix(key), value);
    }

    @Override
    public int getInt2(String key, int defaultValue) {
        return this.delegate.getInt2(withPrefix(key), defaultValue);
    }

    @Override
    public void putLong2(String key, long value) {
        this.delegate.putLong2(withPrefix(key), value);
    }

    @Override
    public long getLong2(String key, long defaultValue) {
        return this.delegate.getLong2(withPrefix(key), defaultValue);
    }

    @Override
    public void putFloat2(String key, Float value) {
        this.delegate.putFloat2(withPrefix(key), value);
    }

    @Override
    public void putDouble(String key, Double value) {
        this.delegate.putDouble(withPrefix(key), value);
    }

    @Override
    public void putBoolean2(String key, boolean value) {
        this.delegate.putBoolean2(withPrefix(key), value);
    }

    @Override
    public boolean getBoolean2(String key, boolean defaultValue) {
        return this.delegate.getBoolean2(withPrefix(key), defaultValue);
    }

    // String sets are stored under the prefixed key, like every other value.
    @Override
    public void putStringSet2(String key, Set<String> value) {
        this.delegate.putStringSet2(withPrefix(key), value);
    }

    /**
     * Reads the same prefixed key that putStringSet2 writes, so a set is visible only through its
     * own prefix.
     */
    @Override
    public Set<String> getStringSet2(String key, Set<String> defaultValue) {
        return this.delegate.getStringSet2(withPrefix(key), defaultValue);
    }

    @Override
    public void setInt(String key, int value) {
        // setInt is forwarded as its own call, not mapped to putInt2, so any difference between
        // the two stays with the delegate.
        this.delegate.setInt(withPrefix(key), value);
    }

    /**
     * Removes only the prefixed key, including a string set stored under it.
     */
    @Override
    public void remove2(String key) {
        this.delegate.remove2(withPrefix(key));
    }

    @Override
    public boolean contains(String key) {
        return this.delegate.contains(withPrefix(key));
    }

    @Override
    public String getStringOrDefault(String key, String defaultValue) {
        return this.delegate.getStringOrDefault(withPrefix(key), defaultValue);
    }

    /**
     * Plain string concatenation: prefix "user." and key "name" give "user.name", and a null
     * prefix or key becomes the text "null".
     */
    private String withPrefix(String key) {
        return this.prefix + key;
    }
}
