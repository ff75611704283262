/*
 * Stores the override in preferences as a language tag string. setOverrideLocale writes or removes
 * it. wrapContext reads it on every call and either builds a context with that locale or returns
 * the context unchanged.
 */
package locale;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

import app.android.PreferencesStorage;

/**
 * A locale the debug menu can set in place of the system's. It is kept in the preferences, so it
 * holds after a restart, and activities wrap their base context with it.
 */
public final class LocaleManager {

    private static final String KEY_OVERRIDE_LOCALE = "override_locale";

    private LocaleManager() {
    }

    /**
     * Null clears the override.
     */
    public static void setOverrideLocale(Locale locale) {
        PreferencesStorage storage = new PreferencesStorage();
        if (locale == null) {
            storage.remove2(KEY_OVERRIDE_LOCALE);
        } else {
            // The tag round-trips through forLanguageTag; Brazilian Portuguese, for example, is
            // kept as "pt-BR".
            storage.putString2(KEY_OVERRIDE_LOCALE, locale.toLanguageTag());
        }
    }

    /**
     * The context itself when no override is set; otherwise a context whose resources use the
     * override locale.
     */
    public static Context wrapContext(Context context) {
        String tag = new PreferencesStorage().getString2(KEY_OVERRIDE_LOCALE);
        if (tag == null) {
            return context;
        }
        // Copies the current configuration so that only the locale changes and the original
        // context's configuration is left alone.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(Locale.forLanguageTag(tag));
        return context.createConfigurationContext(configuration);
    }
}
