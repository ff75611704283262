/*
 * Gathers view id constants in one holder, so screens, dialogs and transition sets can look up
 * views without referring to R directly. Several constants share an id under two names, one for
 * the view itself and one for the role it plays in a transition.
 */
package common;

import com.brc.PeriodTrackerDiary.R;

/**
 * The views of the purchase screen, its feature rows and the no-internet dialog.
 */
public final class ViewIds {
    public static final int dismissButton = R.id.dismissButton;
    public static final int featuresList = R.id.featuresList;
    public static final int imageClipper = R.id.imageClipper;
    public static final int purchaseDescription = R.id.purchaseDescription;
    public static final int purchaseButton = R.id.purchaseButton;
    public static final int title = R.id.title;
    public static final int featureIcon = R.id.featureIcon;
    public static final int featureDescription = R.id.featureDescription;
    public static final int descriptionText = R.id.descriptionText;
    public static final int dialogImage = R.id.dialogImage;

    // screens: the feedback screen, the star rating sheet (and its other version), the drawer toggle, the text dialog
    public static final int actionButton = R.id.actionButton;
    /**
     * The container into which the feedback stage fragments are placed.
     */
    public static final int fragmentContainer = R.id.fragmentContainer;
    public static final int toolbar = R.id.toolbar;
    public static final int feedbackList = R.id.feedbackList;
    public static final int feedbackInput = R.id.feedbackInput;
    /** What the feedback stages' shared-axis transitions move: a stage's root. */
    public static final int TRANSITION_TARGET = R.id.container;
    public static final int ratingBackgroundView = R.id.ratingBackgroundView;
    public static final int ratingImage = R.id.ratingImage;
    public static final int ratingTitle = R.id.ratingTitle;
    public static final int ratingAnimation = R.id.ratingAnimation;
    public static final int ratingSubtitle = R.id.ratingSubtitle;
    public static final int ratingGuideline = R.id.ratingGuideline;
    public static final int ratingIcon = R.id.ratingIcon;
    public static final int ratingMessage = R.id.ratingMessage;
    public static final int ratingStar1 = R.id.ratingStar1;
    public static final int ratingStar2 = R.id.ratingStar2;
    public static final int ratingStar3 = R.id.ratingStar3;
    public static final int ratingStar4 = R.id.ratingStar4;
    public static final int ratingStar5 = R.id.ratingStar5;
    public static final int ratingStarsGroup = R.id.ratingStarsGroup;
    public static final int ratingStarsFlow = R.id.ratingStarsFlow;
    public static final int ratingOverlayView = R.id.ratingOverlayView;
    public static final int ratingFrame = R.id.ratingFrame;
    public static final int ratingFrameText = R.id.ratingFrameText;
    /** The stars that scale in one after another as the sheet comes up (StaggeredTransitionSet). */
    public static final int firstStaggeredItem = R.id.ratingStar1;
    /**
     * These share the ids of ratingStar2 through ratingStar5, so the same star views are reached
     * under both names.
     */
    public static final int secondStaggeredItem = R.id.ratingStar2;
    public static final int thirdStaggeredItem = R.id.ratingStar3;
    public static final int fourthStaggeredItem = R.id.ratingStar4;
    public static final int fifthStaggeredItem = R.id.ratingStar5;
    /** A star picked: the hint fades out and the button appears without scaling (EnterTransitionSet). */
    public static final int fadeOutTarget = R.id.ratingSubtitle;
    /**
     * Shares actionButton's id, just as fadeOutTarget shares ratingSubtitle's, so renaming or
     * replacing those views in a layout affects both names at once.
     */
    public static final int scaleExcludedView = R.id.actionButton;
    public static final int toggleText = R.id.toggleText;
    public static final int toggleSwitch = R.id.toggleSwitch;
    public static final int textInput = R.id.textInput;

    /**
     * A holder of constants only; the private constructor keeps it from being instantiated.
     */
    private ViewIds() {
    }
}
