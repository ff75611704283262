/*
 * Returns the application's label from its ApplicationInfo, loaded through the package manager and
 * turned into a plain String.
 */
package system;

import android.content.Context;

/**
 * The application's name as the launcher shows it.
 */
public final class AppNameUtils {

    private AppNameUtils() {
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
