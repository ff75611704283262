/*
 * Detects sessions that ended without all their activities stopping. It keeps a persisted active
 * flag together with the version name the flag was set under. start registers a lifecycle callback
 * once. That callback tracks started activities: on the first start of a session, it logs a
 * CrashDetected screen event if the stored flag is still true for the current version, then marks
 * a new session active. Stopping the last tracked activity clears the flag, and endSession clears
 * it too.
 */
package analytics.params;

import android.app.Activity;

import app.android.PreferencesStorage;
import app.lifecycle.ActivityCreatedCallback;
import platform.AppLogger;
import app.usage.ScreenEvent;
import com.zenrolio.foundation.android.ApplicationDelegateBase;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class SessionTracker {
    private static final String KEY_ACTIVE = "session_active";
    private static final String KEY_VERSION_CODE = "version_code";
    /**
     * Turns repeated start calls into no-ops, so only one lifecycle callback is registered.
     */
    private static boolean initialized;
    public static final SessionTracker INSTANCE = new SessionTracker();
    private static final PreferencesStorage storage = new PreferencesStorage();

    private SessionTracker() {
    }

    public static void endSession() {
        storage.putBoolean2(KEY_ACTIVE, false);
    }

    public static PreferencesStorage getStorage() {
        return storage;
    }

    public static void start() {
        if (initialized) {
            return;
        }
        initialized = true;
        // Captured once when start runs; every later session check compares the stored value
        // against this name.
        String currentVersionCode = ApplicationDelegateBase.getInstance().getVersionName();
        ApplicationDelegateBase.getInstance().registerActivityLifecycleCallbacks(new ActivityCreatedCallback() {
            // activities that are started and not yet stopped
            private final List<Activity> activities = new ArrayList<>();

            @Override
            public void onActivityStarted(Activity activity) {
                if (this.activities.isEmpty()) {
                    // a session still marked active for the same version was not ended by stopping its activities
                    if (SessionTracker.getStorage().getBoolean2(KEY_ACTIVE, false) && Intrinsics.areEqual(currentVersionCode, SessionTracker.getStorage().getString2(KEY_VERSION_CODE))) {
                        AppLogger.getInstance().getLogger().logEvent(new ScreenEvent("CrashDetected"));
                    }
                    // The flag is set before the activity is recorded, so a process that dies at
                    // any point in this session leaves it true. The next launch of the same
                    // version then reports that.
                    SessionTracker.getStorage().putBoolean2(KEY_ACTIVE, true);
                    // Storing the version alongside the flag means a leftover flag from a
                    // different version is overwritten without logging a crash.
                    SessionTracker.getStorage().putString2(KEY_VERSION_CODE, currentVersionCode);
                }
                this.activities.add(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                this.activities.remove(activity);
                // The session counts as ended only when no started activity remains; a stop for an
                // activity that was never added leaves the list unchanged.
                if (this.activities.isEmpty()) {
                    SessionTracker.getStorage().putBooleanSync(KEY_ACTIVE, false);
                }
            }
        });
    }
}
