/*
 * Holds two static native ad controllers, a main and a secondary, each with its own AdMob native
 * configuration but sharing the given context and one main-looper scheduler. Companion.initialize
 * builds both; before it runs, every getter returns null, which AdsComponentsFactory handles by
 * making its own controller. The constructor is private, so initialize is the only place instances
 * are created.
 */
package app.ads5;

import android.content.Context;

import app.android.MainLooperScheduler;
import app.scheduler.ActionScheduler;
import com.zenrolio.foundation.advertising.admob.nativead.AdMobNativeAdConfiguration;
import com.zenrolio.foundation.android.advertising.integration.nativeads.NativeAdController;

public final class NativeAdHolder extends NativeAdController {
    public static final Companion Companion = new Companion();
    private static NativeAdHolder instance;
    private static NativeAdHolder secondaryInstance;

    private NativeAdHolder(Context context, com.zenrolio.foundation.android.advertising.integration.nativeads.NativeAdProvider nativeAdProvider, ActionScheduler actionScheduler) {
        super(context, nativeAdProvider, actionScheduler);
    }

    /**
     * The shared controller, null before Companion.initialize() has been called.
     */
    public static NativeAdHolder getController() {
        return instance;
    }

    public static final class Companion {
        private Companion() {
        }

        public final NativeAdHolder getInstance() {
            return NativeAdHolder.instance;
        }

        public final NativeAdHolder getSecondaryInstance() {
            return NativeAdHolder.secondaryInstance;
        }

        /**
         * Each call replaces both controllers with new ones and drops the old references; the
         * scheduler is created once per call and shared by the pair.
         */
        public final void initialize(Context context) {
            MainLooperScheduler mainLooperScheduler = new MainLooperScheduler();
            AdMobNativeAdConfiguration adMobNativeAdConfiguration = new AdMobNativeAdConfiguration("YOUR_NATIVE_AD_UNIT_ID");
            AdMobNativeAdConfiguration adMobNativeAdConfiguration2 = new AdMobNativeAdConfiguration("YOUR_NATIVE_AD_UNIT_ID");
            NativeAdHolder.instance = new NativeAdHolder(context, adMobNativeAdConfiguration, mainLooperScheduler);
            NativeAdHolder.secondaryInstance = new NativeAdHolder(context, adMobNativeAdConfiguration2, mainLooperScheduler);
        }
    }
}
