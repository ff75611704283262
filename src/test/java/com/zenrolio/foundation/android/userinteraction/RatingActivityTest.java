/*
 * Checks RatingActivity built from an intent carrying a store intent, a feedback address and a
 * theme id. The store intent is registered with the shadow package manager, then the yes button is
 * clicked twice on the main thread. After the first click the prompt shows the positive message.
 * After the second, the activity finishes with RESULT_OK, starts the store intent, and has saved
 * choice 1 under RatingStorage.KEY_CHOICE.
 */
package com.zenrolio.foundation.android.userinteraction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.zenrolio.foundation.android.ApplicationDelegateBase;
import com.zenrolio.period.PeriodApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.purchase.PurchaseManager;

/**
 * The legacy prompt opens from its extras; "yes" twice rates: the store opens and the choice is kept.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PeriodApplication.class)
public class RatingActivityTest {

    /**
     * Clears the PurchaseManager singleton after each test so later tests start without this one's
     * instance.
     */
    @After
    public void endProcess() {
        PurchaseManager.setInstance(null);
    }

    @Test
    public void yesThenRateOpensTheStore() {
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.brc.PeriodTrackerDiary"));
        ResolveInfo storeApp = new ResolveInfo();
        storeApp.activityInfo = new ActivityInfo();
        storeApp.activityInfo.packageName = "com.android.vending";
        storeApp.activityInfo.name = "com.android.vending.AssetBrowserActivity";
        // Registers an activity for the store intent so it resolves in the shadow package manager.
        shadowOf(ApplicationDelegateBase.getInstance().getPackageManager()).addResolveInfoForIntent(store, storeApp);
        Intent intent = new Intent(ApplicationDelegateBase.getInstance(), RatingActivity.class)
                .putExtra("store_intent", store)
                .putExtra("feedback_email", "support@appvendor.example")
                .putExtra("style_id", android.R.style.Theme_Material_Light);
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
            RatingActivity activity = Robolectric.buildActivity(RatingActivity.class, intent).setup().get();
            TextView yes = activity.findViewById(R.id.rating_btn_rating_yes);
            yes.performClick();
            assertEquals(activity.getString(R.string.positive_rate_message),
                    ((TextView) activity.findViewById(R.id.rating_text_rating_prompt)).getText().toString());
            // The second click on the same button is what rates and closes the prompt.
            yes.performClick();
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            // Compared by equality with the very intent that went in as the store_intent extra.
            assertEquals(store, shadowOf(activity).getNextStartedActivity());
            // 0 is the default when nothing was saved, so reading 1 shows the choice was written.
            assertEquals(1, ApplicationDelegateBase.getApplicationSettings().getInt(RatingStorage.KEY_CHOICE, 0));
        });
    }
}
