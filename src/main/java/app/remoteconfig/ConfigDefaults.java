package app.remoteconfig;

/**
 * Base builder-like interface to hold default remote configuration values.
 */
public interface ConfigDefaults {

    /**
     * Implementations create an entry here, and addDefault registers it.
     */
    DefaultValue<String> createDefault(String key, String value);

    void addDefault(DefaultValue<?> defaultValue);

    final class DefaultsFactory {
        public static DefaultValue<String> createDefault(ConfigDefaults configDefaults, String key, String value) {
            return new DefaultValue<>(key, value);
        }
    }

}
