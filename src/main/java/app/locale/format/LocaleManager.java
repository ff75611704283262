/*
 * Lazily created singleton holding the app's locale settings. On the first getInstance it records
 * the default locale, a mapped variant of it and the system locale, all fixed from then on. It
 * also resolves a string resource in the US locale through a context built from an altered copy of
 * the configuration.
 */
package app.locale.format;

import app.util.StringHelper;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import com.zenrolio.foundation.android.ApplicationDelegateBase;

import java.util.Locale;

public class LocaleManager {
    private static NumberSymbols defaultSymbols = NumberSymbols.defaultSymbols();
    private static LocaleManager instance;
    private Locale locale;
    private Locale resolvedLocale;
    private final Locale systemLocale;

    private LocaleManager(Locale locale) {
        this.locale = locale;
        this.resolvedLocale = mapLocale(locale);
        this.systemLocale = detectSystemLocale();
    }

    /**
     * Spanish with no country or a listed country becomes en-US, so es-MX gives en-US while es-ES
     * stays. Portuguese with a listed country becomes pt-PT, so pt-AO changes while pt-BR stays.
     * fa, and ar when the default symbols are spaced, become ar-MA, and any other locale is
     * returned unchanged. matches requires the whole lowercased country to equal a listed code.
     */
    private static Locale mapLocale(Locale locale) {
        String language = locale.getLanguage();
        String country = locale.getCountry();
        if (language.equalsIgnoreCase("es")) {
            if (!StringHelper.isNullOrEmpty(country) && !country.toLowerCase().matches("cu|do|gt|hn|mx|ni|pa|pe|pr|sv|us")) {
                return locale;
            }
            return new Locale("en", "us");
        } else if (language.equalsIgnoreCase("pt")) {
            return country.toLowerCase().matches("ao|cv|gw|mo|mz|st|tl") ? new Locale("pt", "pt") : locale;
        } else if ((defaultSymbols.getSpaced() && language.equalsIgnoreCase("ar")) || language.equalsIgnoreCase("fa")) {
            return new Locale("ar", "ma");
        } else {
            return locale;
        }
    }

    public static LocaleManager getInstance() {
        if (instance == null) {
            instance = new LocaleManager(Locale.getDefault());
        }
        return instance;
    }

    private String getStringForLocale(Locale locale, Context context, int resId) {
        // Works on a copy, so the passed context's own configuration stays unchanged.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration).getResources().getString(resId);
    }

    private Locale detectSystemLocale() {
        Context context = ApplicationDelegateBase.getInstance();
        // getLocales needs API 24, so older devices and a missing application context fall back to
        // the JVM default; otherwise the first configured locale is used.
        return (context == null || Build.VERSION.SDK_INT < 24) ? Locale.getDefault() : context.getResources().getConfiguration().getLocales().get(0);
    }

    public Locale getLocale() {
        return this.locale;
    }

    public String getStringInUsLocale(Context context, int resId) {
        return getStringForLocale(Locale.US, context, resId);
    }

    public Locale getSystemLocale() {
        return this.systemLocale;
    }
}
