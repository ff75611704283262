package app.common;

import com.brc.PeriodTrackerDiary.R;

/**
 * Layouts the purchase screen's adapters inflate.
 */
public final class LayoutIds {
    public static final int itemPurchaseFeature = R.layout.item_purchase_feature;

    private LayoutIds() {
    }
}
