/*
 * Exercises the debug menu wiring with PeriodApplication as the app. One test opens the remove-ads
 * popup and long-presses its image while DebugMenu.unlocked is false, expecting the press to go
 * unhandled and no activity to start. The other builds DebugMenuActivity, starts the ads
 * playground from it, and builds the playground from the recorded intent. Activities are built
 * inside runOnMainSync, and one-element arrays carry results out of the lambdas.
 */
package com.zenrolio.foundation.android.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceScreen;
import androidx.test.platform.app.InstrumentationRegistry;

import com.brc.PeriodTrackerDiary.R;
import com.zenrolio.foundation.android.advertising.banner.BannerAdContainer;
import com.zenrolio.foundation.android.rewardedad.RemoveAdsPopUpActivity;
import com.zenrolio.foundation.android.rewardedad.adsplayground.NativeAndBannerAdsActivity;
import com.zenrolio.period.PeriodApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.ads5.AdsComponentsFactory;
import app.config.RemoveAdsConfigKt;
import app.purchase.PurchaseManager;

/**
 * The debug menu's key check stays in force: on this build nothing unlocks it, so the popup's way
 * into the ads playground stays shut. The debug menu and the playground screens build and open
 * from their intents.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PeriodApplication.class)
public class DebugMenuTest {

    /**
     * Clears the PurchaseManager singleton after each test so the next test does not inherit this
     * one's instance.
     */
    @After
    public void endProcess() {
        PurchaseManager.setInstance(null);
    }

    @Test
    public void lockedThePopupDoesNotOpenThePlayground() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RemoveAdsPopUpActivity.class)
                .putExtra("EXTRA_CONFIG", RemoveAdsConfigKt.createRemoveAdsPopUpConfig());
        RemoveAdsPopUpActivity[] popup = new RemoveAdsPopUpActivity[1];
        boolean[] handled = new boolean[1];
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
            popup[0] = Robolectric.buildActivity(RemoveAdsPopUpActivity.class, intent).setup().get();
            // performLongClick returns whether a listener consumed the press; false means nothing
            // reacted to it.
            handled[0] = popup[0].findViewById(R.id.popup_image).performLongClick();
        });

        assertFalse(DebugMenu.unlocked);
        assertFalse(handled[0]);
        // No intent was recorded on the popup's shadow, so the playground was never started.
        assertNull(shadowOf(popup[0]).getNextStartedActivity());
    }

    @Test
    public void theDebugMenuAndThePlaygroundOpenFromTheirIntents() {
        DebugMenuActivity[] menu = new DebugMenuActivity[1];
        NativeAndBannerAdsActivity[] playground = new NativeAndBannerAdsActivity[1];
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
            menu[0] = Robolectric.buildActivity(DebugMenuActivity.class).setup().get();
            // Robolectric does not launch the intent that start fires; it records it on the menu's
            // shadow, and the next line takes it to build the playground.
            NativeAndBannerAdsActivity.Companion.start(menu[0], AdsComponentsFactory.class, R.style.Theme_Playground_Light);
            Intent started = shadowOf(menu[0]).getNextStartedActivity();
            playground[0] = Robolectric.buildActivity(NativeAndBannerAdsActivity.class, started).setup().get();
        });

        DebugMenuFragment fragment = (DebugMenuFragment) menu[0].getSupportFragmentManager()
                .findFragmentById(R.id.debug_menu_fragment);
        PreferenceScreen screen = fragment.getPreferenceScreen();
        // The test banner preference is found by its key, and its parent category is expected to
        // be titled Ads.
        PreferenceCategory ads = (PreferenceCategory) screen.findPreference("DEBUG_MENU_TEST_BANNER_ADS").getParent();
        assertEquals("Ads", ads.getTitle());
        ViewGroup banner = playground[0].findViewById(R.id.playground_frame_layout);
        // Passes a non-null value only when the frame's first child is a BannerAdContainer, so
        // assertNotNull really checks the type. An empty frame makes getChildAt return null and
        // fails as well.
        assertNotNull(banner.getChildAt(0) instanceof BannerAdContainer ? banner.getChildAt(0) : null);
    }
}
