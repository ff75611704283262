/*
 * Walks the FAQ screens the way Dart reaches them. MainActivity is built, the Flutter engine's
 * messenger sends openHelp on com.zenrolio/native, and the intent MainActivity starts for a result
 * becomes a FaqActivity. Helpers find rows by their visible text, tap views by id, and read which
 * fragment sits in fragment_container. With these, each test steps from the main list into the
 * how-to, issues, feedback and feature request screens, and checks what is shown, which intent
 * starts and what result the activity sets.
 */
package com.zenrolio.foundation.android.userinteraction.faq;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.brc.PeriodTrackerDiary.R;
import com.zenrolio.foundation.android.userinteraction.faq.screen.list.howto.HowToFragment;
import com.zenrolio.foundation.android.userinteraction.faq.screen.list.issues.IssuesFragment;
import com.zenrolio.foundation.android.userinteraction.faq.screen.main.MainScreenFragment;
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseActivity;
import com.zenrolio.foundation.android.userinteraction.rating.RatingScreen;
import com.zenrolio.foundation.android.userinteraction.faq.view.HowToItemView;
import com.zenrolio.period.PeriodApplication;
import com.zenrolio.period.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import app.analytics.firebase.RecordingFirebaseAnalytics;
import app.faq.FaqHowToFragment;
import app.feedback.FeedbackFragment;
import app.purchase.PurchaseManager;
import feature.request.FeatureRequestFragment;
import io.flutter.embedding.android.FlutterFragment;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

/**
 * The help screens as Dart opens them: "openHelp" over com.zenrolio/native starts the FAQ for a
 * result, which then moves between its screens on taps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PeriodApplication.class)
public class FaqTest {

    /**
     * Clears the PurchaseManager singleton after each test so the next one starts without it.
     */
    @After
    public void endProcess() {
        PurchaseManager.setInstance(null);
    }

    /**
     * Waits for idle twice after the action, so work posted while the first wait drains also runs
     * before the caller inspects the views.
     */
    private static void onMain(Runnable action) {
        InstrumentationRegistry.getInstrumentation().runOnMainSync(action);
        InstrumentationRegistry.getInstrumentation().waitForIdleSync();
        InstrumentationRegistry.getInstrumentation().waitForIdleSync();
    }

    private static Intent openHelpIntent() {
        Application app = RuntimeEnvironment.getApplication();
        // Sets the app's first install time to now on the package info the shadow package manager
        // holds, before the main screen is built.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
                System.currentTimeMillis();
        MainActivity[] main = new MainActivity[1];
        onMain(() -> main[0] = Robolectric.buildActivity(MainActivity.class).setup().get());
        FlutterFragment flutter = (FlutterFragment) main[0].getSupportFragmentManager().findFragmentByTag("flutter_fragment");
        BinaryMessenger messenger = flutter.getFlutterEngine().getBinaryMessenger();
        // Starts as a non-null marker; only a success with null passes the check below, while an
        // error or notImplemented leaves its code or a marker.
        Object[] answer = {"no answer"};
        onMain(() -> messenger.send("com.zenrolio/native", "openHelp", null, new MethodChannel.Result() {
            @Override public void success(Object result) { answer[0] = result; }
            @Override public void error(String code, String message, Object details) { answer[0] = code; }
            @Override public void notImplemented() { answer[0] = "notImplemented"; }
        }));
        assertNull(answer[0]);
        // Pops the recorded startActivityForResult call. Its request code must be
        // FaqActivity.REQUEST_CODE, and only its intent is handed on.
        ShadowActivity.IntentForResult started = shadowOf(main[0]).getNextStartedActivityForResult();
        assertEquals(FaqActivity.REQUEST_CODE, started.requestCode);
        return started.intent;
    }

    private static FaqActivity openHelp() {
        return openHelpController().get();
    }

    /** The FAQ as Android starts it from the intent "openHelp" gave. */
    private static ActivityController<FaqActivity> openHelpController() {
        Intent intent = openHelpIntent();
        // A list carries the controller out of the main-thread lambda, because the lambda cannot
        // assign a local variable.
        List<ActivityController<FaqActivity>> controller = new ArrayList<>();
        onMain(() -> controller.add(Robolectric.buildActivity(FaqActivity.class, intent).setup()));
        return controller.get(0);
    }

    /**
     * Scans the direct children of the how-to list for a HowToItemView whose visible texts include
     * the title string, and fails naming the title if none does.
     */
    private static HowToItemView row(FaqActivity faq, int title) {
        ViewGroup list = faq.findViewById(R.id.how_to_linear_layout);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof HowToItemView && texts(list.getChildAt(i)).contains(faq.getString(title))) {
                return (HowToItemView) list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + faq.getString(title));
    }

    /**
     * Returns whichever fragment is currently in fragment_container, or null if there is none.
     */
    private static Object screen(FaqActivity faq) {
        return faq.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Collects visible TextView texts depth-first in child order. A hidden TextView adds nothing,
     * but a hidden ViewGroup is still searched, because only TextViews are tested for visibility.
     * An EditText counts as a TextView here.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static List<String> shown(FaqActivity faq) {
        return texts(faq.findViewById(R.id.fragment_container));
    }

    private static void tap(FaqActivity faq, int id) {
        onMain(() -> faq.findViewById(id).performClick());
    }

    /** Taps the main screen's row of that title. */
    private static void open(FaqActivity faq, int title) {
        // Valid only from the main screen, which it asserts first.
        assertTrue(screen(faq) instanceof MainScreenFragment);
        // getChildCount on the recycler counts only attached rows, so a row must be laid out to be
        // found.
        ViewGroup rows = faq.findViewById(R.id.faq_recycler_view);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(faq.getString(title))) {
                View row = rows.getChildAt(i);
                onMain(row::performClick);
                return;
            }
        }
        throw new AssertionError("no action " + faq.getString(title));
    }

    @Test
    public void openHelpShowsTheHowToListWithTheConfigsCategories() {
        ActivityController<FaqActivity> controller = openHelpController();
        FaqActivity faq = controller.get();
        open(faq, R.string.faq_howto_title);
        assertTrue(screen(faq) instanceof HowToFragment);
        List<String> popular = shown(faq);
        assertTrue(popular.toString(), popular.contains(faq.getString(R.string.faq_popular)));
        assertTrue(popular.contains(faq.getString(R.string.faq_howto_account_transfer_data_problem)));

        // An opened row stays open when the activity is recreated.
        onMain(() -> row(controller.get(), R.string.faq_howto_period_edit_problem).performClick());
        // recreate destroys and rebuilds the activity, so faq is reread from the controller before
        // the rows are checked again.
        onMain(controller::recreate);
        faq = controller.get();
        // Only the tapped row comes back expanded; the untouched one stays collapsed.
        assertTrue(row(faq, R.string.faq_howto_period_edit_problem).isExpanded());
        assertFalse(row(faq, R.string.faq_howto_account_transfer_data_problem).isExpanded());

        // Browse all swaps in the full list: every category title is shown and the popular heading
        // is gone.
        tap(faq, R.id.browse_all_layout);
        assertTrue(screen(faq) instanceof FaqHowToFragment);
        List<String> all = shown(faq);
        for (int category : new int[]{R.string.faq_howto_account_category_title, R.string.faq_howto_period_category_title,
                R.string.faq_howto_notifications_category_title, R.string.faq_other_title}) {
            assertTrue(all.toString(), all.contains(faq.getString(category)));
        }
        assertFalse(all.contains(faq.getString(R.string.faq_popular)));
    }

    /**
     * The shared path to the feedback form: the main list, then how-to, its footer to the issues
     * list, then browse all. Each screen is asserted on the way.
     */
    private static FaqActivity feedbackFormFromAnIssue() {
        FaqActivity faq = openHelp();
        open(faq, R.string.faq_howto_title);
        tap(faq, R.id.footer_layout);
        assertTrue(screen(faq) instanceof IssuesFragment);
        assertTrue(shown(faq).contains(faq.getString(R.string.faq_issue_lost_data_problem)));
        tap(faq, R.id.browse_all_layout);
        assertTrue(screen(faq) instanceof FeedbackFragment);
        return faq;
    }

    @Test
    public void anIssueLeadsToTheFeedbackFormAndSendingGivesTheEmailIntent() {
        FaqActivity faq = feedbackFormFromAnIssue();
        onMain(() -> ((EditText) faq.findViewById(R.id.faq_user_input_view)).setText("Reminders stopped"));
        tap(faq, R.id.feedback_button);

        // The started intent carries the email intent in EXTRA_INTENT, so it is unwrapped before
        // checking.
        Intent email = shadowOf(faq).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertArrayEquals(new String[]{faq.getString(R.string.privacy_email)}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The typed text opens the email body; anything after it is not checked.
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).startsWith("Reminders stopped"));
        assertTrue(faq.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(faq).getResultCode());
    }

    @Test
    public void anEmptyTextIsRefused() {
        FaqActivity faq = feedbackFormFromAnIssue();
        View send = faq.findViewById(R.id.feedback_button);
        EditText input = faq.findViewById(R.id.faq_user_input_view);
        // Send starts disabled, turns on after one character, and turns off again when the text is
        // cleared.
        assertFalse(send.isEnabled());
        onMain(() -> input.setText("x"));
        assertTrue(send.isEnabled());
        onMain(() -> input.setText(""));
        assertFalse(send.isEnabled());
    }

    @Test
    @Config(shadows = RecordingFirebaseAnalytics.class)
    public void theMainScreenListsItsActionsAndAPickedFeatureIsRequested() throws InterruptedException {
        FaqActivity faq = openHelp();
        assertEquals(faq.getString(R.string.faq_main_title), faq.getSupportActionBar().getTitle().toString());
        List<String> actions = texts(faq.findViewById(R.id.faq_recycler_view));
        List<String> expected = new ArrayList<>();
        for (int title : new int[]{R.string.faq_howto_title, R.string.faq_issue_title, R.string.faq_feature_title,
                R.string.faq_subscription_howto_title, R.string.feedback_lots_of_annoying_ads,
                R.string.feedback_i_love_your_app, R.string.faq_other_title}) {
            expected.add(faq.getString(title));
        }
        // The action rows must appear in exactly this order, and nothing else is allowed.
        assertEquals(expected, actions);
        // This button starts a view intent, and only its data Uri is compared.
        tap(faq, R.id.redist_button);
        assertEquals(Uri.parse("https://www.appvendor.example/faq-main"), shadowOf(faq).getNextStartedActivity().getData());
        // These two rows start other activities instead of switching fragments; each start is
        // popped from the shadow in turn.
        open(faq, R.string.feedback_lots_of_annoying_ads);
        assertEquals(PurchaseActivity.class.getName(), shadowOf(faq).getNextStartedActivity().getComponent().getClassName());
        open(faq, R.string.feedback_i_love_your_app);
        assertEquals(RatingScreen.class.getName(), shadowOf(faq).getNextStartedActivity().getComponent().getClassName());

        open(faq, R.string.faq_feature_title);
        assertTrue(screen(faq) instanceof FeatureRequestFragment);
        View send = faq.findViewById(R.id.suggest_button);
        assertFalse(send.isEnabled());
        ViewGroup features = faq.findViewById(R.id.linear_layout);
        // Picks the third child of the features list, which matches faq_feature_item3 in the event
        // below. Send enables only after a pick.
        onMain(() -> features.getChildAt(2).performClick());
        assertTrue(send.isEnabled());
        tap(faq, R.id.suggest_button);

        // awaitEvent may wait for the event to arrive, which is why the test declares
        // InterruptedException.
        Bundle event = RecordingFirebaseAnalytics.awaitEvent("FeatureRequest");
        assertEquals(faq.getString(R.string.faq_feature_item3), event.getString("feature"));
        // Sending the request also closes the FAQ with RESULT_OK.
        assertTrue(faq.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(faq).getResultCode());
    }
}
