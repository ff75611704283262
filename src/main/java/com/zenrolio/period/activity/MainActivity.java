/*
 * This is the entry screen. It holds the splash screen until setKeepSplash(false) is called,
 * starts the remote config singleton, writes a launch flag to shared preferences and opens
 * notification links. Links are handled on a fresh start and on each new intent, but not when the
 * activity is recreated from saved state.
 */
package com.zenrolio.period.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.splashscreen.SplashScreen;

import base.BaseMainActivity;

import com.zenrolio.period.config.PeriodCalendarRemoteConfig;

import kotlin.jvm.internal.Intrinsics;

public final class MainActivity extends BaseMainActivity {
    private boolean keepSplash = true;

    private static final boolean shouldKeepSplash(MainActivity mainActivity) {
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        return mainActivity.keepSplash;
    }

    private final void setupSplashScreen() {
        MainActivity activity = this;
        // The splash library polls this condition and keeps the splash visible while keepSplash is
        // true, and keepSplash starts as true.
        SplashScreen.installSplashScreen(this).setKeepOnScreenCondition(() -> shouldKeepSplash(activity));
    }

    @Override
    public void setKeepSplash(boolean keepSplash) {
        this.keepSplash = keepSplash;
    }

    protected void onCreate(Bundle bundle) {
        // The splash screen is installed before super.onCreate, as the splash library requires.
        setupSplashScreen();
        super.onCreate(bundle);
        // init does nothing once an instance exists, so recreating this activity keeps the first
        // instance.
        PeriodCalendarRemoteConfig.Companion.init(this);
        SharedPreferences sharedPreferences = getSharedPreferences("app_was_launched_after_upgrade_to_8212", 0);
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("app_was_launched_after_upgrade_to_8212", true);
            edit.apply();
        }
        // A screen recreated from its saved state has opened its link already.
        if (bundle == null) {
            openClickLink(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openClickLink(intent);
    }

    /**
     * A tapped "open_link" notification starts or brings back this screen with its type and link
     * (NotificationWorker); the link opens in a viewer.
     */
    private void openClickLink(Intent intent) {
        if ("open_link".equals(intent.getStringExtra("type"))) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(intent.getStringExtra("click_link"))));
        }
    }
}
