/*
 * Stores the rating prompt state in ApplicationSettings: whether the prompt was displayed, how
 * many times it has been shown, the launch count when it was last shown, and the user's choice.
 * RatingPolicy reads this state through RatingSettings. markDisplayed updates the first three
 * values together, taking the launch number from UserExperienceSettings. Constructors that leave
 * out arguments get application-wide instances through the mask constructor.
 */
package app.rating;

import com.zenrolio.foundation.android.ApplicationDelegateBase;

import experience.UserExperienceSettings;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import appsettings.ApplicationSettings;

public class DefaultRatingSettings implements RatingSettings {
    public static final Companion Companion = new Companion(null);
    private final ApplicationSettings settings;
    private final UserExperienceSettings userExperienceSettings;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    /**
     * Mask 3 sets both bits, so both dependencies come from ApplicationDelegateBase.
     */
    public DefaultRatingSettings() {
        this((ApplicationSettings) null, (UserExperienceSettings) null, 3, (DefaultConstructorMarker) null);
    }

    /**
     * Overridable, while the show count, launch number and choice keys stay fixed.
     */
    protected String getDisplayedKey() {
        return "RATING_SCREEN_DISPLAYED";
    }

    @Override
    public int getShowCount() {
        return this.settings.getInt("RATING_SHOW_COUNT", 0);
    }

    @Override
    public int getShownLaunchNumber() {
        return this.settings.getInt("RATING_SHOWN_LAUNCH_NUMBER", 0);
    }

    @Override
    public RatingUserChoice getUserChoice() {
        // An unset value reads as 0, which maps to NONE; a stored code without a matching constant
        // makes fromValue throw.
        return RatingUserChoice.Companion.fromValue(this.settings.getInt("RATING_USER_CHOICE", 0));
    }

    @Override
    public boolean isDisplayed() {
        return this.settings.getBoolean(getDisplayedKey(), false);
    }

    /**
     * The show count is read before it is written, so each call adds one; for example, 1 becomes
     * 2.
     */
    public void markDisplayed() {
        this.settings.setBoolean(getDisplayedKey(), true);
        this.settings.setInt("RATING_SHOWN_LAUNCH_NUMBER", this.userExperienceSettings.getLaunchCount());
        this.settings.setInt("RATING_SHOW_COUNT", getShowCount() + 1);
    }

    public void saveUserChoice(RatingUserChoice choice) {
        Intrinsics.checkNotNullParameter(choice, "choice");
        this.settings.setInt("RATING_USER_CHOICE", choice.getValue());
    }

    /**
     * Mask 2 replaces only the UserExperienceSettings.
     */
    public DefaultRatingSettings(ApplicationSettings settings) {
        this(settings, (UserExperienceSettings) null, 2, (DefaultConstructorMarker) null);
    }

    public DefaultRatingSettings(ApplicationSettings settings, UserExperienceSettings userExperienceSettings) {
        Intrinsics.checkNotNullParameter(settings, "settings");
        Intrinsics.checkNotNullParameter(userExperienceSettings, "userExperienceSettings");
        this.settings = settings;
        this.userExperienceSettings = userExperienceSettings;
    }

    // Bits of defaultsMask select which arguments are replaced by the application-wide instances.
    public DefaultRatingSettings(ApplicationSettings settings, UserExperienceSettings userExperienceSettings, int defaultsMask, DefaultConstructorMarker marker) {
        // Each set bit replaces the matching argument; the resolved values then pass through the
        // null checks of the two-argument constructor.
        this((defaultsMask & 1) != 0 ? ApplicationDelegateBase.getApplicationSettings() : settings,
                (defaultsMask & 2) != 0 ? ApplicationDelegateBase.getInstance().getUserExperienceSettings() : userExperienceSettings);
    }
}
