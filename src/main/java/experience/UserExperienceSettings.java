/*
 * Reads through the launch info and settings given to its constructor on every call and keeps no
 * copies, so each value is current when asked.
 */
package experience;

import app.launch.LaunchInfo;
import appsettings.ApplicationSettings;

/**
 * The user's experience of the app as the rating prompt weighs it: how often the app was launched,
 * and whether the user turned rating prompts off (the "RATING_DISABLED" setting).
 */
public class UserExperienceSettings {
    private final LaunchInfo launchInfo;
    private final ApplicationSettings settings;

    public UserExperienceSettings(LaunchInfo launchInfo, ApplicationSettings settings) {
        this.launchInfo = launchInfo;
        this.settings = settings;
    }

    public int getLaunchCount() {
        return launchInfo.getLaunchCount();
    }

    public boolean isRatingDisabled() {
        // An unset flag reads as false, so prompts stay allowed until the setting is written.
        return settings.getBoolean("RATING_DISABLED", false);
    }
}
