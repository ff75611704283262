/*
 * Starts activities while keeping start failures away from the caller. Each method first passes
 * the intent to UnwantedStartActivityDetector.allowStart and then starts it. Any Throwable is
 * logged under "IntentActivityUtils" and sent to the app's error reporter.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenrolio.foundation.android.UnwantedStartActivityDetector;

import logging.LogFactory;

import platform.AppLogger;

public class IntentStarter {
    public static void startActivitySafely(Context context, Intent intent) {
        try {
            UnwantedStartActivityDetector.getInstance().allowStart(intent);
            context.startActivity(intent);
        } 
        catch (Throwable th) {
            LogFactory.getLogger("IntentActivityUtils").error("Failed to start intent", th);
            AppLogger.getInstance().getErrorReporter().reportError("Failed to start intent", th);
        }
    }

    public static void startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
        try {
            UnwantedStartActivityDetector.getInstance().allowStart(intent);
            activity.startActivityForResult(intent, requestCode);
        } catch (Throwable th) {
            LogFactory.getLogger("IntentActivityUtils").error("Failed to start intent", th);
            AppLogger.getInstance().getErrorReporter().reportError("Failed to start intent", th);
        }
    }
}
