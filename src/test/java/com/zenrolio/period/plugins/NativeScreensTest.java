package com.zenrolio.period.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.brc.PeriodTrackerDiary.R;
import com.zenrolio.foundation.android.ApplicationDelegateBase;
import com.zenrolio.foundation.android.userinteraction.promotion.FeaturesPromotionActivity;
import com.zenrolio.period.PeriodApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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
        store = ApplicationDelegateBase.getSharedComponent();
        for (String key : new String[]{"application.prev_version", "PROMOTION_FEATURES_DIALOG_VERSION"}) {
            store.remove2(key);
        }
        channel = new NativeChannel();
    }

    @After
    public void endProcess() {
        PurchaseManager.setInstance(null);
    }

    private Intent nextStarted() {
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
        store.remove2("PROMOTION_FEATURES_DIALOG_VERSION");
        store.putString2("application.prev_version", "1.0");

        assertEquals(true, channel.call("showWhatsNew", null));
        Intent intent = nextStarted();
        Activity promotion = open(FeaturesPromotionActivity.class, intent);
        RecyclerView list = promotion.findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());

        assertEquals(false, channel.call("showWhatsNew", null));
        assertNull(nextStarted());
    }
}
