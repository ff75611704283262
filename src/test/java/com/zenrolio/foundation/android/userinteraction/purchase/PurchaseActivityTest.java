/*
 * Drives PurchaseActivity as a device would. The static start call is caught as a recorded intent,
 * and that intent is built into a resumed activity on the main thread. The test then clicks the
 * purchase button and then the dismiss button, checking ownership through the process-wide
 * PurchaseManager between the two clicks.
 */
package com.zenrolio.foundation.android.userinteraction.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;

import com.brc.PeriodTrackerDiary.R;
import com.zenrolio.period.PeriodApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.config.PurchaseConfigKt;
import app.purchase.PurchaseManager;
import products.ProductCatalog;

/**
 * The single-product upsell opens from the PurchaseConfig the rating and feedback screens hand on;
 * with no store to buy from, a purchase leaves nothing owned and the screen can be dismissed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PeriodApplication.class)
public class PurchaseActivityTest {

    @After
    public void endProcess() {
        // Drops the PurchaseManager instance held in a static, so the next test in the same
        // process does not find this one's.
        PurchaseManager.setInstance(null);
    }

    @Test
    public void theUpsellOpensFromItsConfigBuysNothingWithoutAStoreAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        PurchaseConfig config = PurchaseConfigKt.createPurchaseConfig("Feedback");
        PurchaseActivity.start(app, config);
        // Robolectric records the start instead of launching anything; this pops the recorded
        // intent, which then builds the activity below.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), intent.getComponent().getClassName());

        // A one-slot array, because the lambda can only assign into an effectively final holder.
        PurchaseActivity[] activity = new PurchaseActivity[1];
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
            ActivityController<PurchaseActivity> controller = Robolectric.buildActivity(PurchaseActivity.class, intent).setup();
            activity[0] = controller.get();
            assertEquals(app.getString(R.string.app_name),
                    ((android.widget.TextView) activity[0].findViewById(R.id.title)).getText().toString());
            activity[0].findViewById(R.id.purchaseButton).performClick();
        });
        // Lets whatever the purchase click posted run before ownership and finishing are checked.
        InstrumentationRegistry.getInstrumentation().waitForIdleSync();
        assertFalse(PurchaseManager.requireInstance().isPurchased(ProductCatalog.getPremiumProduct()));
        assertFalse(activity[0].isFinishing());

        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> activity[0].findViewById(R.id.dismissButton).performClick());
        // isFinishing is true as soon as finish() has been called, so no idle is needed after the
        // dismiss click.
        assertTrue(activity[0].isFinishing());
    }
}
