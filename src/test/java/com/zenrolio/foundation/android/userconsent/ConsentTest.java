/*
 * Checks how Consent.requestConsent handles a user inside and outside the EEA. The test sets the
 * region through ConsentInformation's test hooks and resets them after each test. Events
 * dispatched through the usage logger are collected by name, and the activity's shadow shows
 * whether the consent prompt was started. results collects the booleans passed to the callback.
 */
package com.zenrolio.foundation.android.userconsent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import com.google.ads.consent.ConsentInformation;
import com.zenrolio.foundation.android.ApplicationDelegateBase;
import com.zenrolio.foundation.android.ExceptionClassifier;
import com.zenrolio.foundation.android.IExceptionHandler;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.usage.Analytics;
import app.launch.DefaultLaunchInfo;
import app.purchase.PurchaseConfig2;
import app.usage.Event;
import app.usage.NullUsageLogger;
import platform.AppLogger;
import com.zenrolio.foundation.android.BareApplication;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = BareApplication.class)
public class ConsentTest {


    /**
     * A fixed privacy link, contact and publisher id handed to every request; their values are
     * never checked.
     */
    private final ConsentAppInfo appInfo = new ConsentAppInfo("https://example.org/privacy", "privacy@example.org", "pub-1");

    @After
    public void tearDown() {
        // Undoes the test hooks on ConsentInformation so the next test starts from the reset
        // state.
        ConsentInformation.resetForTest();
    }

    /**
     * The privacy menu item (AdsPlugin's shouldShowPrivacyMenuItem) is shown unless consent is
     * only implicit: an EEA user still undecided keeps it, and gets the prompt; a user outside the
     * EEA is granted consent implicitly and loses it.
     */
    @Test
    public void privacyMenuItemFollowsTheImplicitStatus() {
        List<String> events = new ArrayList<>();
        AppLogger.setLogger(new NullUsageLogger() {
            @Override protected void dispatchEvent(Event event) { events.add(event.getName()); }
        });
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        Consent consent = Consent.getInstance();
        List<Boolean> results = new ArrayList<>();
        // Before any request, the status counts as explicit.
        assertTrue(consent.hasExplicitStatus());

        ConsentInformation.setInEeaForTest(true);
        // In the EEA with no decision, the prompt starts with UNKNOWN's code in
        // KEY_CONSENT_STATUS, and the callback is not called yet.
        consent.requestConsent(activity, appInfo, false, 0, 0, results::add);
        Intent prompt = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConsentActivity.class.getName(), prompt.getComponent().getClassName());
        assertEquals(ConsentStatus2.UNKNOWN.getCode(), prompt.getIntExtra("KEY_CONSENT_STATUS", -1));
        assertTrue(results.isEmpty());
        assertTrue(consent.hasExplicitStatus());

        ConsentInformation.setInEeaForTest(false);
        // Outside the EEA the callback gets true at once and nothing is started. The status
        // becomes implicit, which is what hides the privacy menu item.
        consent.requestConsent(activity, appInfo, false, 0, 0, results::add);
        assertEquals(List.of(true), results);
        assertFalse(consent.hasExplicitStatus());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // The first request logs a request and a dialog show; the second logs a request and a
        // status update, in that order.
        assertEquals(List.of("ConsentRequest", "ConsentDialogShow", "ConsentRequest", "ConsentStatusUpdate"), events);
    }
}
