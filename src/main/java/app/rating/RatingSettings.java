/*
 * Read-only view of the stored rating state that RatingPolicy checks.
 */
package app.rating;

public interface RatingSettings {
    int getShowCount();

    int getShownLaunchNumber();

    RatingUserChoice getUserChoice();

    boolean isDisplayed();
}
