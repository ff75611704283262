/*
 * Follows the exit screen from the main screen's Flutter channels to the started activity. Ads are
 * started over one channel, the screen is requested over another, and the recorded intent is then
 * built into a real ExitActivity and inspected after the looper has had time to try for an ad. The
 * messenger taken from the main screen's Flutter engine is shared between the two main-thread
 * blocks.
 */
package com.zenrolio.period.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.brc.PeriodTrackerDiary.R;
import com.zenrolio.period.PeriodApplication;

import java.time.Duration;
import java.util.Collections;

import app.ads5.AdsProcess;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.ads5.NativeAdHolder;
import io.flutter.embedding.android.FlutterFragment;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

/**
 * The exit screen from the program's start: Flutter starts the ads, then opens the screen over
 * "com.zenrolio/native" asking for a native ad; none fills, so it stays the plain screen, under its header image.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PeriodApplication.class)
public class ExitActivityTest {

    /** The shared ads are bound to this test's application: later tests start without them. */
    @After
    public void endProcess() throws Exception {
        AdsProcess.end();
    }

    @Test
    public void theExitScreenOpensWithoutANativeAdWhenNoneFills() {
        // These one-element arrays carry values out of the lambdas run on the main thread, because
        // a lambda can only capture effectively final locals.
        MainActivity[] main = new MainActivity[1];
        ExitActivity[] exit = new ExitActivity[1];
        BinaryMessenger[] messenger = new BinaryMessenger[1];
        // The channel's replies are not checked here, so this result simply drops them.
        MethodChannel.Result ignored = new MethodChannel.Result() {
            @Override public void success(Object result) { }
            @Override public void error(String code, String message, Object details) { }
            @Override public void notImplemented() { }
        };
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
            main[0] = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The Flutter fragment is found by the tag the main screen gives it. Its engine's
            // binary messenger is what the Dart side talks through.
            FlutterFragment flutter = (FlutterFragment) main[0].getSupportFragmentManager().findFragmentByTag("flutter_fragment");
            messenger[0] = flutter.getFlutterEngine().getBinaryMessenger();
            messenger[0].send("com.zenrolio/ads", "startAds", null, ignored);
        });
        // Starting the ads sets up the native ad controller at once, before any looper time has
        // passed.
        assertNotNull(NativeAdHolder.getController());
        // Five seconds of main-looper time let what startAds posted run before the exit screen is
        // asked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        InstrumentationRegistry.getInstrumentation().runOnMainSync(
                () -> messenger[0].send("com.zenrolio/native", "showExitScreen", Collections.singletonMap("showAds", true), ignored));
        // The call does not build the exit screen itself. Robolectric only records the intent, and
        // the test reads it back here to build the activity from it.
        Intent intent = shadowOf(main[0]).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), intent.getComponent().getClassName());
        // The call's showAds argument is carried into the intent as the EXTRA_SHOW_ADS extra.
        assertTrue(intent.getBooleanExtra("EXTRA_SHOW_ADS", false));
        InstrumentationRegistry.getInstrumentation().runOnMainSync(
                () -> exit[0] = Robolectric.buildActivity(ExitActivity.class, intent).setup().get());
        // Sixty seconds of looper time give the screen's native ad request time to finish one way
        // or the other before the views are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));

        assertEquals(exit[0].getString(R.string.exit_app), ((TextView) exit[0].findViewById(R.id.exit_app_msg)).getText().toString());
        assertNotNull(((ImageView) exit[0].findViewById(R.id.header_image)).getDrawable());
        // No ad filled, so the container is hidden, and the next line checks that it is also
        // empty.
        assertEquals(View.GONE, exit[0].findViewById(R.id.native_ads_container).getVisibility());
        assertEquals(0, ((android.view.ViewGroup) exit[0].findViewById(R.id.native_ads_container)).getChildCount());
    }
}
