/*
 * Runs with a paused main looper and the bare application. A logger records usage event names
 * while the shared interstitial ads are preloaded, obtained and asked to load the primary config
 * on a plain activity. The test then advances the clock one second at a time for a minute,
 * checking at each step that no ad counts as loaded. Finally the event names must show a request
 * and a failure, but no load.
 */
package app.ads5;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.zenrolio.foundation.android.ApplicationDelegateBase;
import com.zenrolio.foundation.android.ExceptionClassifier;
import com.zenrolio.foundation.android.IExceptionHandler;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.launch.DefaultLaunchInfo;
import app.purchase.PurchaseConfig2;
import app.usage.Analytics;
import app.usage.Event;
import app.usage.NullUsageLogger;
import platform.AppLogger;
import com.zenrolio.foundation.android.BareApplication;

/**
 * With the Google Mobile Ads stand-in no interstitial fills: the primary AdMob unit is requested,
 * fails, and InterstitialAds never reports an ad loaded for the primary config.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = BareApplication.class)
public class InterstitialAdsNoFillTest {


    /** The shared instance is bound to this test's application: later tests start without it. */
    @After
    public void tearDown() throws Exception {
        // The field name must match the declared static field, or the after step throws.
        java.lang.reflect.Field instance = InterstitialAds.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void primaryConfigNeverReportsALoadedAd() {
        List<String> events = new ArrayList<>();
        // Overriding dispatchEvent keeps each event's name. The list is checked at the end and
        // printed in failure messages.
        AppLogger.setLogger(new NullUsageLogger() {
            @Override protected void dispatchEvent(Event event) { events.add(event.getName()); }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Preloading comes before obtain(), which returns the shared ads object that receives the
        // load request.
        InterstitialAds.Companion.preload();
        com.zenrolio.foundation.android.advertising.integration.interstitial.InterstitialAds ads =
                InterstitialAds.Companion.obtain();
        ads.load(activity, InterstitialAds.Companion.getPrimaryConfig());

        // Sixty one-second steps. An ad reported as loaded at any point within the minute fails
        // the test at that step.
        for (int second = 0; second < 60; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertFalse(ads.isAdLoaded(InterstitialAds.Companion.getPrimaryConfig()));
        }
        // Passing events.toString() as the message shows every captured name when an assertion
        // fails.
        assertTrue(events.toString(), events.contains("InterstitialAdsRequest"));
        assertTrue(events.toString(), events.contains("InterstitialAdsFail"));
        assertFalse(events.toString(), events.contains("InterstitialAdsLoad"));
    }
}
