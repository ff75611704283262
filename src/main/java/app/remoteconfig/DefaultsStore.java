/*
 * Collects defaults into an insertion-ordered map. createDefault only builds a DefaultValue, and
 * nothing is stored until addDefault puts its key and value.
 */
package app.remoteconfig;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stores default values by key.
 */
public final class DefaultsStore implements ConfigDefaults {

    private final Map<String, Object> values;

    public final Map<String, Object> getValues() {
        return values;
    }

    public DefaultsStore() {
        values = new LinkedHashMap();
    }

    @Override
    public DefaultValue<String> createDefault(String key, String value) {
        return DefaultsFactory.createDefault(this, key, value);
    }

    @Override
    public void addDefault(DefaultValue<?> defaultValue) {
        // A repeated key overwrites the earlier value but keeps its first position.
        values.put(defaultValue.getKey(), defaultValue.getValue());
    }
}
