/*
 * A native ad controller with a no-argument constructor, using the application instance as
 * context, its own AdMob native configuration and a new main-looper scheduler, so
 * AdsComponentsFactory can create it without a context.
 */
package app.ads5;

import app.android.MainLooperScheduler;
import com.zenrolio.foundation.advertising.admob.nativead.AdMobNativeAdConfiguration;
import com.zenrolio.foundation.android.advertising.integration.nativeads.NativeAdController;
import com.zenrolio.period.PeriodApplication;

public final class PeriodNativeAdController extends NativeAdController {
    public PeriodNativeAdController() {
        super(PeriodApplication.Companion.getInstance(), new AdMobNativeAdConfiguration(""), new MainLooperScheduler());
    }

    public boolean j() {
        return false;
    }
}
