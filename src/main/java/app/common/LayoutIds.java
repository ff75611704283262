/*
 * A non-instantiable holder of two layout resource ids, the purchase feature row and the feedback
 * dialog.
 */
package app.common;

import com.brc.PeriodTrackerDiary.R;

/**
 * Layouts the purchase screen's adapters inflate.
 */
public final class LayoutIds {
    public static final int itemPurchaseFeature = R.layout.item_purchase_feature;
    /** The feedback dialog (dialog/feedback/FeedbackDialogs). */
    public static final int FEEDBACK_DIALOG = R.layout.feedback_dialog;

    private LayoutIds() {
    }
}
