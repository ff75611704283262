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

    private ViewIds() {
    }
}
