/*
 * Re-exports view ids from the app's R class as public static constants under short names; the
 * private constructor keeps it a pure holder. Each name must exist in some layout for R.id to
 * generate it. titleText, subtitleText, toolbar, spacer, primaryButton and secondaryButton are the
 * same R.id values that resources.Ids exports.
 */
package res;

import com.brc.PeriodTrackerDiary.R;

/**
 * The views of the interaction dialog and of the "empower" star rating.
 */
public final class InteractionViewIds {
    public static final int iconImage = R.id.iconImage;
    public static final int leftContainer = R.id.leftContainer;
    public static final int rightContainer = R.id.rightContainer;
    public static final int confettiView = R.id.confettiView;
    public static final int bottomDivider = R.id.bottomDivider;
    public static final int dialogIconImage = R.id.dialogIconImage;
    public static final int dialogTitleText = R.id.dialogTitleText;
    public static final int primaryButton = R.id.primaryButton;
    public static final int secondaryButton = R.id.secondaryButton;
    public static final int messageText = R.id.messageText;
    public static final int spacer = R.id.spacer;
    public static final int divider = R.id.divider;
    public static final int rateButton = R.id.rateButton;
    public static final int heroImage = R.id.heroImage;
    public static final int badgeImage = R.id.badgeImage;
    public static final int closeImage = R.id.closeImage;
    public static final int titleText = R.id.titleText;
    public static final int subtitleText = R.id.subtitleText;
    public static final int detailsText = R.id.detailsText;
    public static final int feedbackContainer = R.id.feedbackContainer;
    public static final int ratingPromptText = R.id.ratingPromptText;
    public static final int starsLayout = R.id.starsLayout;
    /**
     * starView1 through starView5 are five distinct ids, so code that addresses a star by number
     * must map 1 to 5 onto them itself.
     */
    public static final int starView1 = R.id.starView1;
    public static final int starView2 = R.id.starView2;
    public static final int starView3 = R.id.starView3;
    public static final int starView4 = R.id.starView4;
    public static final int starView5 = R.id.starView5;
    /**
     * Resolves to the same R.id.toolbar as resources.Ids.toolbar, so a lookup finds whichever view
     * carries that id in the current hierarchy.
     */
    public static final int toolbar = R.id.toolbar;

    private InteractionViewIds() {
    }
}
