/*
 * Drives the consent screen through the Flutter method channel. MainActivity is built, its
 * flutter_fragment engine's messenger sends showPrivacyDialog, and the intent MainActivity records
 * becomes a ConsentActivity. The test checks the partner lists, clicks accept and then deny, and
 * reads the status back through a fresh ConsentStorage. Each time it reopens the screen the same
 * way to see the status banner, so the stored choice is the only state carried between screens.
 */
package com.zenrolio.foundation.android.userconsent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.brc.PeriodTrackerDiary.R;
import com.zenrolio.period.PeriodApplication;
import com.zenrolio.period.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.purchase.PurchaseManager;
import io.flutter.embedding.android.FlutterFragment;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

/**
 * The privacy menu item: Dart's showPrivacyDialog on com.zenrolio/ads opens the consent screen
 * (its layout is the raw id 0x7f0e0045) with the partners listed; accept and decline are stored and
 * shown in the status banner when the screen opens again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PeriodApplication.class)
public class ConsentScreenTest {

    /**
     * Clears the PurchaseManager singleton after each test so the next application start does not
     * see this one's instance.
     */
    @After
    public void endProcess() {
        PurchaseManager.setInstance(null);
    }

    /**
     * Runs the action on the main thread and waits for it to finish, since activities and views
     * are touched there.
     */
    private static void onMain(Runnable action) {
        InstrumentationRegistry.getInstrumentation().runOnMainSync(action);
    }

    /** Dart asks for the privacy dialog; returns the consent screen that the main screen started. */
    private static ConsentActivity openFromDart(MainActivity main, BinaryMessenger messenger) {
        // Preset to a non-null marker so the check below can tell a null success result from no
        // reply at all. error and notImplemented overwrite it with their code or a marker.
        Object[] answer = {"no answer"};
        onMain(() -> messenger.send("com.zenrolio/ads", "showPrivacyDialog", null, new MethodChannel.Result() {
            @Override public void success(Object result) { answer[0] = result; }
            @Override public void error(String code, String message, Object details) { answer[0] = code; }
            @Override public void notImplemented() { answer[0] = "notImplemented"; }
        }));
        // Only a success carrying null passes; an error, notImplemented or a missing reply leaves
        // a non-null value.
        assertEquals(null, answer[0]);
        // getNextStartedActivity pops the recorded intent, so every call to this helper needs a
        // fresh one from the channel call above.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ConsentActivity.class.getName(), intent.getComponent().getClassName());
        ConsentActivity[] screen = new ConsentActivity[1];
        onMain(() -> screen[0] = Robolectric.buildActivity(ConsentActivity.class, intent).setup().get());
        return screen[0];
    }

    private static String text(Activity activity, int id) {
        // Fails with an exception if the id finds no view or the view is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void privacyDialogListsThePartnersAndKeepsTheChoice() {
        MainActivity[] main = new MainActivity[1];
        onMain(() -> main[0] = Robolectric.buildActivity(MainActivity.class).setup().get());
        BinaryMessenger messenger = ((FlutterFragment) main[0].getSupportFragmentManager()
                .findFragmentByTag("flutter_fragment")).getFlutterEngine().getBinaryMessenger();

        ConsentActivity screen = openFromDart(main[0], messenger);
        // No choice is stored yet, so on the first open the status banner is hidden.
        assertEquals(View.GONE, screen.findViewById(ViewIds.statusContainer).getVisibility());
        assertTrue(text(screen, ViewIds.partnersText).startsWith("Period Calendar and our 15 partners"));
        ViewGroup adPartners = screen.findViewById(ViewIds.adProvidersContainer);
        ViewGroup analyticsPartners = screen.findViewById(ViewIds.analyticsProvidersContainer);
        // The 13 ad partners plus the 2 analytics partners make up the 15 named in the intro text.
        assertEquals(13, adPartners.getChildCount());
        assertEquals(" - Admob by Google", ((TextView) adPartners.getChildAt(0)).getText().toString());
        assertEquals(2, analyticsPartners.getChildCount());

        onMain(() -> screen.findViewById(ViewIds.acceptButton).performClick());
        // Accepting closes the screen. The choice is read through a new ConsentStorage rather than
        // from the screen.
        assertTrue(screen.isFinishing());
        assertEquals(ConsentStatus2.GRANTED, new ConsentStorage().getStatus());

        ConsentActivity again = openFromDart(main[0], messenger);
        assertEquals(View.VISIBLE, again.findViewById(ViewIds.statusContainer).getVisibility());
        assertEquals(again.getString(R.string.consent_granted_status), text(again, ViewIds.statusText));
        // Denying replaces the earlier grant.
        onMain(() -> again.findViewById(ViewIds.denyButton).performClick());
        assertEquals(ConsentStatus2.DENIED, new ConsentStorage().getStatus());

        // A third open shows the denied text in the banner.
        assertEquals(again.getString(R.string.consent_denied_status),
                text(openFromDart(main[0], messenger), ViewIds.statusText));
    }
}
