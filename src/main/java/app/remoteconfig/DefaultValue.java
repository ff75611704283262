/*
 * Pairs a config key with its default value in an immutable holder; DefaultsStore reads both parts
 * into its map.
 */
package app.remoteconfig;

import java.util.Objects;

/**
 * Keeps track of the default key-value configuration to use for a request.
 */
public final class DefaultValue<T> {

    private final String key;
    private final T value;

    public DefaultValue(String key, T value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public T getValue() {
        return value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof DefaultValue)) {
            return false;
        }

        // Equality compares key and value with Objects.equals, so a null part matches only another
        // null.
        DefaultValue other2 = (DefaultValue) other;
        if (!Objects.equals(key, other2.key)) {
            return false;
        }

        if (!Objects.equals(value, other2.value)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return key.hashCode() * 31 + value.hashCode();
    }

    @Override
    public String toString() {
        // Prints as Default(key=k, value=v), for example Default(key=theme, value=dark).
        return "Default(key=" + key + ", value=" + value + ")";
    }
}
