/*
 * Stores the wall-clock time of the latest reward ad display in preferences.
 */
package app.ads6;

import app.android.PreferencesStorage;

import java.util.concurrent.TimeUnit;

import platform.AppLogger;

public class RewardAdTracker {
    /**
     * Fixed at class load: three minutes (180000 ms) in debug mode, one day (86400000 ms)
     * otherwise.
     */
    private static final long displayTimeMillis =
            AppLogger.getInstance().isDebug()
                    ? TimeUnit.MINUTES.toMillis(3)
                    : TimeUnit.DAYS.toMillis(1);
    private static final PreferencesStorage prefs = new PreferencesStorage();

    public static void recordRewardAdDisplay() {
        prefs.putLong2("reward_ad_display_time", System.currentTimeMillis());
    }

}
