/*
 * Drives the real main activity under Robolectric with the app's own application class. Each test
 * sends method calls into the Flutter engine's binary messenger as if Dart had made them, then
 * looks for a banner container among the main container's direct children. Tests may record a
 * purchase before starting. The after step removes those purchases and resets the process-wide ads
 * and purchase manager, because they outlive a single test's application.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;

import androidx.test.platform.app.InstrumentationRegistry;

import com.brc.PeriodTrackerDiary.R;
import com.google.android.gms.ads.AdView;
import com.zenrolio.foundation.advertising.inhouse.view.InHouseUpgradeView;
import com.zenrolio.foundation.android.advertising.banner.BannerAdContainer;
import com.zenrolio.period.PeriodApplication;
import com.zenrolio.period.activity.MainActivity;

import app.ads5.AdsProcess;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.ads5.NativeAdHolder;
import io.flutter.embedding.android.FlutterFragment;
import io.flutter.plugin.common.MethodChannel;
import products.ProductCatalog;
import purchasestorage.PurchaseStorage;

/**
 * The banner from the program's start: Flutter's startAds shows the in-house subscription banner
 * at the bottom of the main screen, unless the user owns premium; stopAds takes it away.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PeriodApplication.class)
public class BannerAdsTest {

    /** The shared ads are bound to this test's application: later tests start without them. */
    @After
    public void endProcess() throws Exception {
        // The purchase storage keeps the first test's preferences for the whole run.
        new PurchaseStorage().remove(ProductCatalog.getPremiumProduct());
        // Both products a test may add are removed, so the next test starts as a user with no
        // purchase.
        new PurchaseStorage().remove(ProductCatalog.getYearlySubscription());
        // Runs last, so the next test's application builds its own ad holders and purchase
        // manager.
        AdsProcess.end();
    }

    /** Starts the main screen, sends the ads channel the given calls and returns the banner, if any. */
    private static BannerAdContainer startAndCall(String... methods) {
        // A one-element array lets the main-thread lambda hand the banner back. It stays null when
        // no container is found.
        BannerAdContainer[] banner = new BannerAdContainer[1];
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The fragment is looked up by the tag the main activity gives it. Its engine is only
            // reachable because setup() has already run the activity through its lifecycle.
            FlutterFragment flutter = (FlutterFragment) main.getSupportFragmentManager().findFragmentByTag("flutter_fragment");
            for (String method : methods) {
                // Calls go out in the order given, with no arguments. The result callback ignores
                // every answer, so the test judges only by the views that follow.
                flutter.getFlutterEngine().getBinaryMessenger().send("com.zenrolio/ads", method, null, new MethodChannel.Result() {
                    @Override public void success(Object result) { }
                    @Override public void error(String code, String message, Object details) { }
                    @Override public void notImplemented() { }
                });
            }
            // Only direct children of the main container are searched. If several banners were
            // present, the last one found would win.
            ViewGroup screen = main.findViewById(R.id.main_container);
            for (int i = 0; i < screen.getChildCount(); i++) {
                if (screen.getChildAt(i) instanceof BannerAdContainer) {
                    banner[0] = (BannerAdContainer) screen.getChildAt(i);
                }
            }
        });
        // Lets work posted by the calls finish before the caller inspects the banner's children.
        InstrumentationRegistry.getInstrumentation().waitForIdleSync();
        return banner[0];
    }

    /**
     * Returns the first direct child of the type, or null. Callers dereference the result at once,
     * so a missing child fails the test with an exception rather than an assertion.
     */
    private static <T extends View> T child(ViewGroup parent, Class<T> type) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (type.isInstance(parent.getChildAt(i))) {
                return type.cast(parent.getChildAt(i));
            }
        }
        return null;
    }

    @Test
    public void startAdsShowsTheSubscriptionBannerWhileNoAdFills() {
        BannerAdContainer banner = startAndCall("startAds");

        assertNotNull(banner);
        assertEquals(View.VISIBLE, child(banner, InHouseUpgradeView.class).getVisibility());
        // The ad view must be INVISIBLE, not GONE, for this assertion to pass.
        assertEquals(View.INVISIBLE, child(banner, AdView.class).getVisibility());
    }

    @Test
    public void aPremiumUserGetsNoBanner() {
        new PurchaseStorage().add(ProductCatalog.getPremiumProduct());

        assertNull(startAndCall("startAds"));
        // A premium user still gets the native-ad controller; only the banner is withheld.
        assertNotNull(NativeAdHolder.getController());
    }

    @Test
    public void aSubscriberGetsNoBanner() {
        new PurchaseStorage().add(ProductCatalog.getYearlySubscription());

        assertNull(startAndCall("startAds"));
    }

    @Test
    public void stopAdsTakesTheBannerAway() {
        // After stopAds the container is no longer a child of the main container, yet the
        // native-ad controller remains.
        assertNull(startAndCall("startAds", "stopAds"));
        assertNotNull(NativeAdHolder.getController());
    }
}
