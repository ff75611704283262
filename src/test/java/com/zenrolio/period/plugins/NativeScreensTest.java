/*
 * Drives the native screens through the channel helper and follows each one as Robolectric records
 * it. A call's answer says whether a screen was shown, the next started intent is built into a
 * real activity, and clicks plus main-looper time walk through its steps. Before each test, the
 * stored keys the what's-new and rating rules rely on are removed. Only then is the channel
 * created, so the main screen starts from that cleared store.
 */
package com.zenrolio.period.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.brc.PeriodTrackerDiary.R;
import com.zenrolio.foundation.android.ApplicationDelegateBase;
import com.zenrolio.foundation.android.market.GooglePlayAppStore.GooglePlayStoreIntent;
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity;
import com.zenrolio.foundation.android.userinteraction.promotion.FeaturesPromotionActivity;
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseActivity;
import com.zenrolio.foundation.android.userinteraction.rating.RatingScreen;
import com.zenrolio.period.PeriodApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import app.purchase.PurchaseManager;
import app.settings2.KeyValueStore;

/**
 * The native screens as the Dart side opens them over "com.zenrolio/native".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PeriodApplication.class)
public class NativeScreensTest {
    private NativeChannel channel;
    private KeyValueStore store;

    @Before
    public void startApp() {
        // This is the shared key/value store the screens keep their counters in. The tests set and
        // check values in it directly.
        store = ApplicationDelegateBase.getSharedComponent();
        for (String key : new String[]{"application.prev_version", "PROMOTION_FEATURES_DIALOG_VERSION",
                "v2-RATING_SHOW_COUNT", "v2-RATING_SHOWN_LAUNCH_NUMBER", "v2-RATING_USER_CHOICE", "v2-RATING_SCREEN_DISPLAYED"}) {
            store.remove2(key);
        }
        channel = new NativeChannel();
    }

    @After
    public void endProcess() {
        PurchaseManager.setInstance(null);
    }

    private Intent nextStarted() {
        // Each call removes the intent it returns, and null means no started activity is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static <A extends Activity> A open(Class<A> type, Intent intent) {
        Object[] activity = new Object[1];
        InstrumentationRegistry.getInstrumentation().runOnMainSync(
                () -> activity[0] = Robolectric.buildActivity(type, intent).setup().get());
        return type.cast(activity[0]);
    }

    @Test
    public void whatsNewShowsOnceAfterAnUpdate() {
        // A fresh install only records the promotion's version: nothing new to show.
        assertEquals(false, channel.call("showWhatsNew", null));
        // Removing the recorded promotion version and storing an earlier app version makes the
        // next call look like an update from 1.0.
        store.remove2("PROMOTION_FEATURES_DIALOG_VERSION");
        store.putString2("application.prev_version", "1.0");

        assertEquals(true, channel.call("showWhatsNew", null));
        Intent intent = nextStarted();
        Activity promotion = open(FeaturesPromotionActivity.class, intent);
        RecyclerView list = promotion.findViewById(R.id.recyclerView);
        // The promotion lists three features.
        assertEquals(3, list.getAdapter().getItemCount());

        // The showing call recorded the promotion version again, so a second call shows nothing
        // and starts no activity.
        assertEquals(false, channel.call("showWhatsNew", null));
        assertNull(nextStarted());
    }

    private static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    // The screens' button ignores a tap within 750 ms (wall clock) of the one before
    private static void pauseForTheButton() {
        try {
            // 800 ms is 50 ms past the button's window, so the next tap counts.
            Thread.sleep(800);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static Map<String, Object> ratingCall(boolean forceShow) {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("ratingThreshold", 3);
        arguments.put("forceShow", forceShow);
        // These three values come back inside the feedback e-mail body as [on][7][h4sh] in the
        // low-star test.
        arguments.put("notificationEnabled", "on");
        arguments.put("volumeLevel", "7");
        arguments.put("emailHash", "h4sh");
        return arguments;
    }

    private Object rateAtLaunch(int launch) {
        // The launch count is what the rating policy compares against the threshold of 3.
        store.putInt2("application.launchCount", launch);
        return channel.call("showRating", ratingCall(false));
    }

    @Test
    public void ratingPolicyShowsAtTheThresholdThenAfterTenAndTwentyMoreLaunchesUpToThreeTimes() {
        // Traced against the threshold of 3: launch 2 is before it and 3 shows the first time.
        // Launch 12 is only nine launches later, while 13 is ten. Launch 32 is nineteen after 13,
        // while 33 is twenty. By launch 100 the three showings are used up.
        assertEquals(false, rateAtLaunch(2));
        assertEquals(true, rateAtLaunch(3));
        assertEquals(false, rateAtLaunch(12));
        assertEquals(true, rateAtLaunch(13));
        assertEquals(false, rateAtLaunch(32));
        assertEquals(true, rateAtLaunch(33));
        assertEquals(false, rateAtLaunch(100));
        assertEquals(3, store.getInt2("v2-RATING_SHOW_COUNT", 0));
    }

    @Test
    public void ratingWithoutItsThresholdAnswersDartWithAnErrorAndOpensNothing() {
        Map<String, Object> withoutThreshold = ratingCall(true);
        withoutThreshold.remove("ratingThreshold");
        // The missing argument comes back to Dart as an error, which the helper turns into error:
        // followed by the message.
        assertEquals("error: The method call does not contain argument with the key: ratingThreshold.",
                channel.call("showRating", withoutThreshold));
        // The check fails before any screen is started.
        assertNull(nextStarted());
    }

    @Test
    public void lowStarsLeadFromTheRatingSheetToTheFeedbackEmailThenThePurchaseOffer() {
        Map<String, Object> withOffer = ratingCall(true);
        // With offerPurchase set, the flow ends with the purchase screen after the feedback
        // e-mail.
        withOffer.put("offerPurchase", true);
        assertEquals(true, channel.call("showRating", withOffer));
        RatingScreen sheet = open(RatingScreen.class, nextStarted());
        // Two seconds of looper time let the sheet's opening work run before its views are
        // clicked.
        idle(2);
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
            // Two stars and then the action button give a low rating, which leads to feedback and
            // is stored as the user's choice 2.
            sheet.findViewById(R.id.ratingStar2).performClick();
            sheet.findViewById(R.id.actionButton).performClick();
        });
        // The sheet grows to full height before the feedback screen opens
        Intent feedback = null;
        // The test advances one second of looper time per round, for up to ten rounds, until the
        // feedback intent has been started.
        for (int second = 0; second < 10 && feedback == null; second++) {
            idle(1);
            feedback = nextStarted();
        }
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals(2, store.getInt2("v2-RATING_USER_CHOICE", 0));

        FeedbackActivity screen = open(FeedbackActivity.class, feedback);
        idle(2);
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
            RecyclerView issues = screen.findViewById(R.id.feedbackList);
            // The first issue in the list is picked, and the action button then moves on to the
            // text input.
            issues.findViewHolderForAdapterPosition(0).itemView.performClick();
            screen.findViewById(R.id.actionButton).performClick();
        });
        idle(2);
        pauseForTheButton();
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
            ((EditText) screen.findViewById(R.id.feedbackInput)).setText("My data is gone");
            screen.findViewById(R.id.actionButton).performClick();
        });
        // Last started (Robolectric hands the latest first): the rating's purchase offer, the single-product upsell,
        // once the e-mail is on its way
        assertEquals(PurchaseActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The e-mail intent was started before the purchase screen, so it is the one returned
        // next.
        Intent email = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        String mail = email.getData().toString();
        assertTrue(mail, mail.startsWith("mailto:support@appvendor.example?subject="));
        // The body starts six characters after the position of &body= and is URL-decoded before it
        // is checked.
        String body = Uri.decode(mail.substring(mail.indexOf("&body=") + 6));
        assertTrue(body, body.startsWith("PLEASE DON’T REMOVE - ["));
        // The bracketed fields carry the call's notification, volume and e-mail hash arguments,
        // followed by the chosen rating of 2.
        assertTrue(body, body.contains("[RF][ILMD][on][7][h4sh][2]"));
        assertTrue(body, body.endsWith("My data is gone"));
    }

    @Test
    public void fiveStarsOpenTheStoreAndFinishTheRating() {
        // The store intent the app builds is given a resolving store activity, so the app finds
        // something to handle it.
        Intent storeIntent = new GooglePlayStoreIntent(RuntimeEnvironment.getApplication());
        ResolveInfo storeApp = new ResolveInfo();
        storeApp.activityInfo = new ActivityInfo();
        storeApp.activityInfo.packageName = "com.android.vending";
        storeApp.activityInfo.name = "com.android.vending.AssetBrowserActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(storeIntent, storeApp);
        assertEquals(true, channel.call("showRating", ratingCall(true)));
        RatingScreen sheet = open(RatingScreen.class, nextStarted());
        idle(2);
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
            // Five stars and then the action button give a high rating, which leads to the store
            // instead of feedback.
            sheet.findViewById(R.id.ratingStar5).performClick();
            sheet.findViewById(R.id.actionButton).performClick();
        });
        idle(2);
        assertTrue(sheet.isFinishing());
        // The sheet finishes with RESULT_OK and itself starts the store intent, which is matched
        // by its data string.
        assertEquals(Activity.RESULT_OK, shadowOf(sheet).getResultCode());
        assertEquals(storeIntent.getDataString(), shadowOf(sheet).getNextStartedActivity().getDataString());
        // The stored choice here is 1, while two stars stored 2, so this value is not the star
        // count.
        assertEquals(1, store.getInt2("v2-RATING_USER_CHOICE", 0));
    }

    @Test
    public void feedbackDialogShowsAndItsButtonClosesIt() {
        channel.call("showFeedbackDialog", null);
        // The dialog is not an activity, so it is found as Robolectric's most recently shown
        // dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Clicking the dialog's action button on the main thread dismisses it.
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> dialog.findViewById(R.id.feedbackDialogAction).performClick());
        assertTrue(!dialog.isShowing());
    }
}
