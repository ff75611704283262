/*
 * Reports the application's analytics through AppCenterTracker. The constructor hands the tracker
 * the context and the class's APP_SECRET, and all tracking behaviour comes from the superclass.
 */
package secondaryanalytics;

import android.content.Context;

import app.analytics3.AppCenterTracker;

import com.zenrolio.foundation.applicationmanagement.market.Product;

/**
 * The application's second reporter: AppCenterTracker, with its default settings, under the name
 * the application lists it by.
 */
public class SecondaryAnalyticsProvider extends AppCenterTracker {

    /**
     * The App Center app secret is not in these sources; this placeholder stands where it goes, as
     * the ad unit ids do elsewhere.
     */
    private static final String APP_SECRET = "00000000-0000-0000-0000-000000000000";

    /**
     * The premium product is what the application passes; App Center itself needs no product, so
     * nothing here reads it.
     */
    public SecondaryAnalyticsProvider(final Context context, final Product premiumProduct) {
        super(context, APP_SECRET);
    }
}
