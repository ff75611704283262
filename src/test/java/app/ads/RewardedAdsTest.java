/*
 * Starts the main activity before each test and keeps its Flutter engine's messenger. Each test
 * sets the network state, sends showRewardedAds, captures the intent the main activity starts,
 * builds the popup from that intent and clicks its unlock button. Outcomes are read from toasts,
 * dialogs, the popup's finishing state and result code, and the calls sent back toward Dart. The
 * after step clears the process-wide purchase manager.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.test.platform.app.InstrumentationRegistry;

import com.brc.PeriodTrackerDiary.R;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.zenrolio.foundation.android.rewardedad.RemoveAdsPopUpActivity;
import com.zenrolio.period.PeriodApplication;
import com.zenrolio.period.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import app.purchase.PurchaseManager;
import io.flutter.embedding.android.FlutterFragment;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

/**
 * The rewarded "remove ads" job from the program's start: Flutter asks for it over the ads
 * channel, the popup opens and loads the rewarded ad when the user unlocks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PeriodApplication.class)
public class RewardedAdsTest {

    /**
     * Both fields are set in startProgram, before every test.
     */
    private MainActivity main;
    private BinaryMessenger messenger;

    @Before
    public void startProgram() {
        // The activity is built on the main thread, and the field is assigned inside the lambda.
        // The fragment lookup below depends on that assignment having happened.
        InstrumentationRegistry.getInstrumentation().runOnMainSync(
                () -> main = Robolectric.buildActivity(MainActivity.class).setup().get());
        FlutterFragment flutter = (FlutterFragment) main.getSupportFragmentManager().findFragmentByTag("flutter_fragment");
        messenger = flutter.getFlutterEngine().getBinaryMessenger();
    }

    @After
    public void endProcess() {
        // Clears the singleton so the next test's application initializes it afresh.
        PurchaseManager.setInstance(null);
    }

    private static void setOnline(boolean online) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A new capabilities object has no transports. Adding Wi-Fi is the only difference between
        // the online and offline states.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (online) {
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        }
        // The capabilities are attached to the current active network. Both states therefore keep
        // an active network and differ only in its transports.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /** Flutter calls showRewardedAds; the popup the main screen starts is opened and "unlock" tapped. */
    private RemoveAdsPopUpActivity openPopupAndUnlock(Intent[] started) {
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> messenger.send("com.zenrolio/ads",
                "showRewardedAds", null, new MethodChannel.Result() {
                    @Override public void success(Object result) { }
                    @Override public void error(String code, String message, Object details) { }
                    @Override public void notImplemented() { }
                }));
        // getNextStartedActivity removes the intent from the shadow's queue and returns null when
        // nothing was started, which the next assertion catches.
        started[0] = shadowOf(main).getNextStartedActivity();
        assertNotNull(started[0]);
        assertEquals(RemoveAdsPopUpActivity.class.getName(), started[0].getComponent().getClassName());
        RemoveAdsPopUpActivity[] popup = new RemoveAdsPopUpActivity[1];
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
            // The popup is built from the very intent the main activity started, not from a new
            // one.
            popup[0] = Robolectric.buildActivity(RemoveAdsPopUpActivity.class, started[0]).setup().get();
            // This click leads to the outcomes the tests assert: a rewarded load when online, and
            // the no-internet dialog when offline.
            popup[0].findViewById(R.id.popup_second_button).performClick();
        });
        // Lets callbacks posted by the load run before the caller asserts.
        InstrumentationRegistry.getInstrumentation().waitForIdleSync();
        return popup[0];
    }

    @Test
    public void withNoFillThePopupTellsTheUserAndStaysOpen() {
        setOnline(true);
        RemoveAdsPopUpActivity popup = openPopupAndUnlock(new Intent[1]);

        // A no-fill answer is reported as a toast with the app's no-ad text.
        assertEquals(popup.getString(R.string.rewarded_ads_no_ad), ShadowToast.getTextOfLatestToast());
        assertTrue(!popup.isFinishing());
        // The unlock button is still enabled, so the user can try again. Nothing is sent to Dart
        // without a reward.
        assertTrue(popup.findViewById(R.id.popup_second_button).isEnabled());
        assertTrue(messenger.getCallsSentToDart("com.zenrolio/ads").isEmpty());
    }

    @Test
    public void offlineThePopupShowsTheNoInternetDialogAndLoadsNothing() {
        setOnline(false);
        openPopupAndUnlock(new Intent[1]);

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Offline, no toast is shown at all; the dialog is the only feedback.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFilledRewardedAdReportsTheRewardToFlutterOnce() {
        setOnline(true);
        // Makes the next rewarded load succeed, so the unlock click leads to a reward.
        RewardedAd.fillNextLoadForTest();
        Intent[] started = new Intent[1];
        RemoveAdsPopUpActivity popup = openPopupAndUnlock(started);

        assertTrue(popup.isFinishing());
        // The popup closes itself with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(popup).getResultCode());
        // Robolectric does not route this result back by itself. The test delivers it to the main
        // activity under the captured intent, and that delivery is what produces the call to Dart.
        InstrumentationRegistry.getInstrumentation().runOnMainSync(
                () -> shadowOf(main).receiveResult(started[0], Activity.RESULT_OK, null));
        // Exactly one call, so the reward is reported once and not again from the popup.
        assertEquals(1, messenger.getCallsSentToDart("com.zenrolio/ads").size());
        assertEquals("onUserEarnedReward", messenger.getCallsSentToDart("com.zenrolio/ads").get(0).method);
    }
}
