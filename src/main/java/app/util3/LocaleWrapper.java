/*
 * Returns a context whose resources use a locale chosen from a string, leaving the given context
 * unchanged.
 */
package app.util3;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class LocaleWrapper {
  public static final LocaleWrapper INSTANCE = new LocaleWrapper();
  public final Context wrapWithLocale(Context context, String localeString) {
    String contextParam = "context";
    Intrinsics.checkNotNullParameter(context, contextParam);
    String localeParam = "localeString";
    Intrinsics.checkNotNullParameter(localeString, localeParam);
    // An empty string means no override, so the given context comes back as it is.
    if (localeString.length() == 0) {
      return context;
    }
    Locale locale;
    // The zh_cn and zh_tw checks ignore case, so ZH_TW maps to TRADITIONAL_CHINESE; any other
    // string, such as "fr", is used as the language alone.
    if (Intrinsics.areEqual(localeString.toLowerCase(), "zh_cn")) {
      locale = Locale.SIMPLIFIED_CHINESE;
    }
    else if (Intrinsics.areEqual(localeString.toLowerCase(), "zh_tw")) {
      locale = Locale.TRADITIONAL_CHINESE;
    }
    else {
      locale = new Locale(localeString);
    }
    // The configuration is copied so that setLocale leaves the context's own configuration
    // untouched.
    Configuration configuration = new Configuration(context.getResources().getConfiguration());
    configuration.setLocale(locale);
    Context localizedContext = context.createConfigurationContext(configuration);
    Intrinsics.checkNotNullExpressionValue(localizedContext, "context.createConfigurationContext(configuration)");
    return localizedContext;
  }
  private LocaleWrapper() {}
}
