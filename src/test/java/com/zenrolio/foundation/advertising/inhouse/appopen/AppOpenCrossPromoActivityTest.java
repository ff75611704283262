/*
 * Starts the promotion through its companion show() from a plain host activity. The test takes the
 * intent that call started, builds the promotion from it, and counts dismiss-listener runs. The
 * looper is paused, so the test advances the clock itself to get past the delay on the continue
 * button.
 */
package com.zenrolio.foundation.advertising.inhouse.appopen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zenrolio.foundation.android.BareApplication;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The app-open cross-promotion screen, opened by its intent: install opens the store; continue
 * shows only after its delay and then closes the screen; either way the dismiss listener runs.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = BareApplication.class)
public class AppOpenCrossPromoActivityTest {

    /**
     * An int array lets the lambda increment the count. Each test has its own instance, so the
     * count starts at zero.
     */
    private final int[] dismissed = new int[1];

    private AppOpenCrossPromoActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The listener is passed to show(), yet the counts assert it runs for the activity built
        // later from the started intent.
        AppOpenCrossPromoActivity.Companion.show(host, new AppOpenCrossPromoConfig(CrossPromoAppOpenApp.PDF_SCANNER),
                () -> dismissed[0]++);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(AppOpenCrossPromoActivity.class, intent).setup().get();
    }

    @Test
    public void installOpensThePromotedAppInTheStore() {
        AppOpenCrossPromoActivity promo = open();

        promo.findViewById(R.id.install_button).performClick();

        // The next intent the promotion itself starts is the store page.
        Intent store = shadowOf(promo).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The data string is the failure message. It must contain the promoted app's id.
        assertTrue(store.getDataString(), store.getDataString().contains(CrossPromoAppOpenApp.PDF_SCANNER.getAppId()));
        assertTrue(promo.isFinishing());
        assertEquals(1, dismissed[0]);
    }

    @Test
    public void continueShowsOnlyAfterTheDelayAndClosesThePromotion() {
        AppOpenCrossPromoActivity promo = open();
        View continueLayout = promo.findViewById(R.id.continue_layout);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.INVISIBLE, promo.findViewById(R.id.continue_to_app).getVisibility());
        // performClick returns false when no click listener ran, so the layout has no listener
        // before the delay.
        assertFalse(continueLayout.performClick());

        // Three more seconds makes four in all, so the delay ends somewhere after 1 s and by 4 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, promo.findViewById(R.id.continue_to_app).getVisibility());
        // Now a listener runs. It closes the promotion, and the dismiss listener runs once.
        assertTrue(continueLayout.performClick());
        assertTrue(promo.isFinishing());
        assertEquals(1, dismissed[0]);
    }
}
