/*
 * Checks that the workbook channel answers a price request from the purchase manager's store. The
 * test installs a purchase manager built over the app's own product list, starts the main screen,
 * and then calls the channel the way the Dart side would.
 */
package com.zenrolio.period;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.test.platform.app.InstrumentationRegistry;

import com.zenrolio.period.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import app.purchase.NoOpInHouseConfiguration;
import app.purchase.PricingStore;
import app.purchase.PurchaseConfig2;
import app.purchase.PurchaseManager;
import billing.InMemoryProductStorage;

/**
 * The workbook over com.zenrolio/inapp: it is one of the app's products, so a store that prices
 * them prices it too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PeriodApplication.class)
public class WorkbookTest {

    @After
    public void endProcess() {
        // The purchase manager is held statically. Clearing it after each test keeps the next test
        // from seeing this one's configuration.
        PurchaseManager.setInstance(null);
    }

    @Test
    public void getWorkbookPriceAnswersTheStoresPrice() {
        PeriodApplication app = (PeriodApplication) RuntimeEnvironment.getApplication();
        // It is also cleared before initializing, so no instance left by an earlier test is in
        // place when this one is set up.
        PurchaseManager.setInstance(null);
        PurchaseManager.initialize(new PurchaseConfig2(new PricingStore(), new InMemoryProductStorage(),
                app.createPurchaseConfig().getProducts(), new NoOpInHouseConfiguration()));
        Activity[] main = new Activity[1];
        // The one-element array carries the activity out of the lambda run on the main thread.
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> main[0] = Robolectric.buildActivity(MainActivity.class).setup().get());

        // The answer is a list of three items: the formatted price, the amount in micros (4.99
        // times 1,000,000 = 4,990,000) and the currency code.
        assertEquals(Arrays.asList("4,99 €", 4_990_000L, "EUR"),
                AppStartTest.call(AppStartTest.messenger(main[0]), "com.zenrolio/inapp", "getWorkbookPrice", null));
    }
}
