/*
 * Decides from the stored rating state and the current launch count whether the rating prompt
 * should be shown.
 */
package app.rating;

import experience.UserExperienceSettings;

import kotlin.jvm.internal.Intrinsics;

public final class RatingPolicy {
    public static final RatingPolicy INSTANCE = new RatingPolicy();

    private RatingPolicy() {
    }

    // The number of launches to wait grows with each time the rating screen has been shown.
    public static final boolean shouldShowRating(RatingSettings ratingSettings, UserExperienceSettings userExperienceSettings, int firstLaunchInterval, int maxShowCount) {
        Intrinsics.checkNotNullParameter(ratingSettings, "ratingSettings");
        Intrinsics.checkNotNullParameter(userExperienceSettings, "userExperienceSettings");
        if (ratingSettings.getUserChoice() != RatingUserChoice.NONE) {
            return false;
        }
        int showCount = ratingSettings.getShowCount();
        // Returns false once any choice is stored, after maxShowCount shows, or when the prompt is
        // marked displayed but no show has been counted.
        if (showCount < maxShowCount && !(ratingSettings.isDisplayed() && showCount == 0)) {
            // The required gap is firstLaunchInterval before the first show, 10 launches after one
            // show, and 20 after two or more; for example, a prompt shown once at launch 7
            // qualifies again from launch 17.
            return userExperienceSettings.getLaunchCount() >= ratingSettings.getShownLaunchNumber() + (showCount != 0 ? showCount != 1 ? 20 : 10 : firstLaunchInterval);
        }
        return false;
    }
}
