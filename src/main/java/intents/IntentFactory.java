/*
 * Asks the package manager for the app's own launch intent, which is null when the app has no
 * launcher activity.
 */
package intents;

import android.content.Context;
import android.content.Intent;

/**
 * Builds the intent that opens the app the way its launcher icon does, for notifications that bring
 * the user back into the app.
 */
public final class IntentFactory {

    private IntentFactory() {
    }

    public static Intent create(Context context) {
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }
}
