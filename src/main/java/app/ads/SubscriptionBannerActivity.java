/*
 * Supplies the in-house subscription banner style resource to the ads base activity.
 */
package app.ads;

public abstract class SubscriptionBannerActivity extends AdsActivity {
    @Override
    public int getSubscriptionBannerStyle() {
        return com.brc.PeriodTrackerDiary.R.style.Theme_InHouseSubscriptionBannerStyle_PT;
    }
}
