/*
 * Gives constant names to the congratulations screen's view ids. descriptionText and featureIcon
 * point to the same ids as the ViewIds fields of the same names, so either holder finds the same
 * view in whichever layout has been inflated.
 */
package congrats;

import com.brc.PeriodTrackerDiary.R;

/**
 * The views of the congratulations screen and its feature rows.
 */
public final class CongratulationsIds {
    public static final int roundedButton = R.id.roundedButton;
    public static final int frameLayout = R.id.frameLayout;
    public static final int headerLayout = R.id.headerLayout;
    public static final int footerLayout = R.id.footerLayout;
    public static final int titleText = R.id.titleText;
    public static final int featuresRecycler = R.id.featuresRecycler;
    public static final int confettiImage = R.id.confettiImage;
    public static final int confettiView = R.id.confettiView;
    public static final int descriptionText = R.id.descriptionText;
    public static final int featureIcon = R.id.featureIcon;
    public static final int featureText = R.id.featureText;

    /**
     * Never instantiated; it only holds constants.
     */
    private CongratulationsIds() {
    }
}
