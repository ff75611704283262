/*
 * Returns the context's package name, with nothing else looked up.
 */
package util;

import android.content.Context;

/**
 * The running app's store id: its package name.
 */
public final class AppIdHelper {

    private AppIdHelper() {
    }

    public static String getAppId(Context context) {
        return context.getPackageName();
    }
}
