/*
 * Wraps the ad session base class so that every reported ad display also notifies one Delegate.
 * The constructor fixes the session to PeriodAdMobConfiguration, a fresh AdRequestBuilder and a
 * TopAdContainer around the supplied view, so callers pass only the activity, container, in-house
 * config and delegate.
 */
package app.ads5;

import android.app.Activity;
import android.widget.FrameLayout;

import app.adrequest.AdRequestBuilder;
import app.ads4.AdSession;
import app.ads4.TopAdContainer;
import app.inhouse.BannerConfiguration;
import com.zenrolio.foundation.advertising.mediation.IAdDiagnostics;

public class AdController extends AdSession {
    private final Delegate listener;

    public interface Delegate {
        void onAdDisplayed();
    }

    public AdController(Activity activity, FrameLayout adContainerView, BannerConfiguration inHouseConfiguration, Delegate delegate) {
        super(activity, PeriodAdMobConfiguration.class, new AdRequestBuilder(), inHouseConfiguration, new TopAdContainer(activity, adContainerView, -1, -1, 0));
        this.listener = delegate;
    }

    @Override
    public void setCurrentlyDisplayingAd(IAdDiagnostics.AdType adType, String mediatorId, String adUnitId) {
        // The base call runs first, so the delegate hears of the ad only after the session has
        // recorded it.
        super.setCurrentlyDisplayingAd(adType, mediatorId, adUnitId);
        this.listener.onAdDisplayed();
    }
}
