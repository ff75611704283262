/*
 * Reads two system developer options from Settings.Global through the context's ContentResolver:
 * whether developer options are on and whether activities are finished when the user leaves them.
 */
package app.settings;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import kotlin.jvm.internal.Intrinsics;

public final class DeveloperSettings {
    private final Context context;

    public DeveloperSettings(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * A missing setting reads as 0, so only a stored 1 counts as enabled and any other value is
     * false.
     */
    private final boolean readSettingFlag(ContentResolver resolver, String name) {
        return Settings.Global.getInt(resolver, name, 0) == 1;
    }

    private final ContentResolver contentResolver() {
        ContentResolver contentResolver = this.context.getContentResolver();
        Intrinsics.checkNotNullExpressionValue(contentResolver, "context.contentResolver");
        return contentResolver;
    }

    public final boolean isDevelopmentSettingsEnabled() {
        return readSettingFlag(contentResolver(), "development_settings_enabled");
    }

    public final boolean isAlwaysFinishActivitiesEnabled() {
        return readSettingFlag(contentResolver(), "always_finish_activities");
    }
}
