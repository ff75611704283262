/*
 * Robolectric tests for the subscription paywall, driven the way Flutter drives it. Each test
 * attaches every provider and starts MainActivity, then sends method calls on com.zenrolio/inapp
 * through the Flutter engine's messenger. It takes the intent the main screen starts for a result
 * and builds SubscriptionActivity2 from it by hand. Replies land in a one-element array, so a test
 * can check that none came while the screen was open, then feed the result back to the main
 * screen. After each test the purchase singleton is cleared and both activities are destroyed,
 * paywall first.
 */
package com.zenrolio.foundation.android.userinteraction.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.brc.PeriodTrackerDiary.R;
import com.zenrolio.foundation.android.userinteraction.purchase.NoInternetDialog;
import com.zenrolio.foundation.android.userinteraction.subscription.component.DiscountPlansView;
import com.zenrolio.foundation.android.userinteraction.subscription.component.PlansView2;
import com.zenrolio.period.AppStartTest;
import com.zenrolio.period.PeriodApplication;
import com.zenrolio.period.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.purchase.NoOpInHouseConfiguration;
import app.purchase.PricingStore;
import app.purchase.PurchaseConfig2;
import app.purchase.PurchaseManager;
import billing.InMemoryProductStorage;
import io.flutter.embedding.android.FlutterFragment;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import products.ProductCatalog;

/**
 * The paywall as Flutter opens it over com.zenrolio/inapp: the start command opens the screen of
 * the type Flutter set, the call is answered once the screen closes, and with no store to buy from
 * a plan bought there leaves nothing owned.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PeriodApplication.class)
public class SubscriptionActivity2Test {
    /**
     * The method channel shared by every call in these tests.
     */
    private static final String CHANNEL = "com.zenrolio/inapp";
    private MainActivity main;
    private BinaryMessenger messenger;

    /**
     * Kept so teardown can destroy the main screen; paywallController stays null if a test fails
     * before opening the paywall, which teardown checks.
     */
    private ActivityController<MainActivity> launcher;
    private ActivityController<SubscriptionActivity2> paywallController;

    /** Started as a device starts it: every provider attached, then the main screen through resume. */
    @Before
    public void startApp() throws Exception {
        AppStartTest.attachProviders(RuntimeEnvironment.getApplication());
        // setup takes the activity through create, start and resume; the messenger below is read
        // from the Flutter fragment it adds.
        onMain(() -> launcher = Robolectric.buildActivity(MainActivity.class).setup());
        main = launcher.get();
        FlutterFragment flutter = (FlutterFragment) main.getSupportFragmentManager().findFragmentByTag("flutter_fragment");
        messenger = flutter.getFlutterEngine().getBinaryMessenger();
    }

    /** The user leaves: the process-wide lifecycle goes back to stopped for the next test. */
    @After
    public void endProcess() {
        // Cleared so the next test starts without this test's purchase state, including the
        // manager that one test builds itself.
        PurchaseManager.setInstance(null);
        onMain(() -> {
            if (paywallController != null) {
                // The paywall goes down first, as it sits above the main screen.
                paywallController.pause().stop().destroy();
            }
            launcher.pause().stop().destroy();
        });
        // Runs main-looper tasks queued up to a second ahead, so work posted during teardown
        // finishes within this test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void onMain(Runnable runnable) {
        InstrumentationRegistry.getInstrumentation().runOnMainSync(runnable);
    }

    /** Sends a call as Dart does; the returned array holds the reply once one arrives. */
    private Object[] call(String method, Map<String, Object> arguments) {
        // Stays null until the channel answers. Success stores "replied " plus the result, so a
        // null result reads "replied null", and an error stores only its code.
        Object[] reply = new Object[1];
        onMain(() -> messenger.send(CHANNEL, method, arguments, new MethodChannel.Result() {
            @Override public void success(Object result) { reply[0] = "replied " + result; }
            @Override public void error(String code, String message, Object details) { reply[0] = code; }
            @Override public void notImplemented() { reply[0] = "notImplemented"; }
        }));
        return reply;
    }

    private Object[] startSubscription() {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("placement", "settings");
        arguments.put("showSkipButton", true);
        return call("startSubscription", arguments);
    }

    private SubscriptionActivity2 openPaywall(Intent intent) {
        // Robolectric records started activities without launching them, so the intent is checked
        // to target the paywall and then used to build it.
        assertEquals(SubscriptionActivity2.class.getName(), intent.getComponent().getClassName());
        onMain(() -> paywallController = Robolectric.buildActivity(SubscriptionActivity2.class, intent).setup());
        return paywallController.get();
    }

    @Test
    public void startSubscriptionOpensThePaywallAndRepliesOnceItCloses() {
        Object[] reply = startSubscription();
        // The intent the main screen started for a result in answer to startSubscription.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        SubscriptionActivity2 paywall = openPaywall(intent);
        assertTrue(paywall.findViewById(R.id.plansView) instanceof com.zenrolio.foundation.android.userinteraction.subscription.component.PlansView);
        // No reply yet: the call stays open while the paywall is showing.
        assertEquals(null, reply[0]);

        // A click on imageView closes the paywall, which then reports that it is finishing.
        onMain(() -> paywall.findViewById(R.id.imageView).performClick());
        assertTrue(paywall.isFinishing());
        // Hands the cancelled result back to the main screen, as Android would when the paywall
        // ends; this is what answers the call with null.
        onMain(() -> shadowOf(main).receiveResult(intent, Activity.RESULT_CANCELED, null));
        assertEquals("replied null", reply[0]);
    }

    /**
     * Prices for fewer plans than a paywall shows leave its trial text as it was, in each of the
     * plan pickers.
     */
    @Test
    public void aShortPriceListLeavesTheTrialTextAsItWas() {
        startSubscription();
        SubscriptionActivity2 paywall = openPaywall(shadowOf(main).getNextStartedActivityForResult().intent);
        // Lets the paywall's posted start-up work run before the trial text is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView trial = paywall.findViewById(R.id.trialText);
        String before = trial.getText().toString();
        Bundle prices = new Bundle();
        // One price where the paywall shows more plans, with a 30 percent discount.
        prices.putStringArrayList("KEY_PRICES", new ArrayList<>(Collections.singletonList("1,99 €")));
        prices.putInt("KEY_DISCOUNT", 30);
        // Posted as the RC_PRICES_READY fragment result; the trial text must read the same as
        // before.
        onMain(() -> paywall.getSupportFragmentManager().setFragmentResult("RC_PRICES_READY", prices));
        assertEquals(before, trial.getText().toString());

        onMain(() -> {
            // New plan pickers given short lists must also leave their trial text empty.
            PlansView2 slider = new PlansView2(paywall);
            slider.setPrices(Collections.singletonList("1,99 €"), 30);
            assertEquals("", ((TextView) slider.findViewById(R.id.trialText)).getText().toString());
            DiscountPlansView discount = new DiscountPlansView(paywall);
            // Three regular prices against a single discounted one.
            discount.updatePrices(Arrays.asList("4,99 €", "9,99 €", "19,99 €"), Collections.singletonList("1,99 €"));
            assertEquals("", ((TextView) discount.findViewById(R.id.trialText)).getText().toString());
        });
    }

    @Test
    public void aHiddenSkipButtonTakesNoTapsBesideIt() {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("placement", "settings");
        arguments.put("showSkipButton", false);
        call("startSubscription", arguments);
        SubscriptionActivity2 paywall = openPaywall(shadowOf(main).getNextStartedActivityForResult().intent);
        shadowOf(Looper.getMainLooper()).idle();
        View skip = paywall.findViewById(R.id.titleText);
        // With showSkipButton false, the skip control, titleText, is hidden as GONE.
        assertEquals(View.GONE, skip.getVisibility());

        // A tap in the screen's top-left corner, where the skip button would stand.
        View screen = (View) skip.getParent();
        // The same time serves as the down time of both events, and the up event follows 50 ms
        // later, which makes one tap at (1, 1).
        long now = SystemClock.uptimeMillis();
        onMain(() -> {
            screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
            screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        });
        // Runs any click posted by the tap before checking that the paywall is still open.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(paywall.isFinishing());
    }

    @Test
    public void withoutAStoreThePaywallShowsTheConnectionErrorAndOwnsNothing() {
        startSubscription();
        SubscriptionActivity2 paywall = openPaywall(shadowOf(main).getNextStartedActivityForResult().intent);
        shadowOf(Looper.getMainLooper()).idle();

        // Opened with no store to reach, the paywall shows NoInternetDialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NoInternetDialog && dialog.isShowing());
        onMain(() -> paywall.findViewById(R.id.continueButton).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        // The continue tap buys nothing: the yearly subscription stays unowned.
        assertFalse(PurchaseManager.requireInstance().isPurchased(ProductCatalog.getYearlySubscription()));
        onMain(() -> dialog.findViewById(R.id.dismissButton).performClick());
        // The dialog tells its dismiss listener through the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(paywall.isFinishing());
    }

    @Test
    public void closingThePaywallWhileTheDiscountRunsOffersTheDiscountedYearlyPlan() {
        // Replaced by a manager holding the six regular and discounted products in memory, so the
        // follow-up offer has a discounted yearly plan to show.
        PurchaseManager.setInstance(null);
        PurchaseManager.initialize(new PurchaseConfig2(new PricingStore(), new InMemoryProductStorage(), Arrays.asList(
                ProductCatalog.getMonthlySubscription(), ProductCatalog.getYearlySubscription(), ProductCatalog.getLifetimePurchase(),
                ProductCatalog.getMonthlySubscriptionDiscount(), ProductCatalog.getYearlySubscriptionDiscount(),
                ProductCatalog.getLifetimePurchaseDiscount()), new NoOpInHouseConfiguration()));
        Map<String, Object> discount = new HashMap<>();
        discount.put("discount", 40);
        // Expires in one hour (3,600,000 ms), so the discount stays active for the whole test.
        discount.put("discountExpiresDate", System.currentTimeMillis() + 3_600_000L);
        call("setSubscriptionDiscount", discount);
        Object[] reply = startSubscription();
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        SubscriptionActivity2 paywall = openPaywall(intent);
        shadowOf(Looper.getMainLooper()).idle();

        // Closing while the discount runs opens FollowupOfferDialog instead of finishing.
        onMain(() -> paywall.findViewById(R.id.imageView).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof FollowupOfferDialog && offer.isShowing());
        assertEquals("Discounted price: 2,99 €", ((TextView) offer.findViewById(R.id.description)).getText().toString());
        // The paywall stays open while the offer is shown.
        assertFalse(paywall.isFinishing());

        // Declining with the secondary button finishes the paywall, and the call is then answered
        // as it is after a plain close.
        onMain(() -> offer.findViewById(R.id.secondaryButton).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(paywall.isFinishing());
        onMain(() -> shadowOf(main).receiveResult(intent, Activity.RESULT_CANCELED, null));
        assertEquals("replied null", reply[0]);
    }

    @Test
    public void theDiscountPaywallCountsDownToTheOfferFlutterSet() {
        Map<String, Object> type = new HashMap<>();
        type.put("type", "discount");
        // Chooses the discount paywall before it is started.
        call("setSubscriptionType", type);
        Map<String, Object> discount = new HashMap<>();
        discount.put("discount", 30);
        // One day, one hour, one minute and a little more from now.
        discount.put("discountExpiresDate", System.currentTimeMillis() + 90_061_000L + 30_000L);
        call("setSubscriptionDiscount", discount);
        startSubscription();

        SubscriptionActivity2 paywall = openPaywall(shadowOf(main).getNextStartedActivityForResult().intent);
        // Waits for the main thread to go idle, so the countdown and discount labels are set
        // before they are read.
        InstrumentationRegistry.getInstrumentation().waitForIdleSync();
        assertEquals("Offer ends in 1 day 1 h 1 min", ((TextView) paywall.findViewById(R.id.discountTitle)).getText().toString());
        assertEquals("-30%", ((TextView) paywall.findViewById(R.id.discountSubtitle)).getText().toString());
        assertNotNull(paywall.findViewById(R.id.toolbar));
    }
}
