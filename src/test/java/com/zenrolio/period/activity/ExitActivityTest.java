package com.zenrolio.period.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

import app.ads5.AdsProcess;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.ads5.NativeAdHolder;
import io.flutter.embedding.android.FlutterFragment;
import io.flutter.plugin.common.MethodChannel;

/**
 * The exit screen from the program's start: Flutter starts the ads, then the screen opens asking
 * for a native ad; none fills, so it stays the plain screen, under its header image.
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
        MainActivity[] main = new MainActivity[1];
        ExitActivity[] exit = new ExitActivity[1];
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
            main[0] = Robolectric.buildActivity(MainActivity.class).setup().get();
            FlutterFragment flutter = (FlutterFragment) main[0].getSupportFragmentManager().findFragmentByTag("flutter_fragment");
            flutter.getFlutterEngine().getBinaryMessenger().send("com.zenrolio/ads", "startAds", null, new MethodChannel.Result() {
                @Override public void success(Object result) { }
                @Override public void error(String code, String message, Object details) { }
                @Override public void notImplemented() { }
            });
        });
        assertNotNull(NativeAdHolder.getController());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        Intent intent = new Intent(main[0], ExitActivity.class).putExtra("EXTRA_SHOW_ADS", true);
        InstrumentationRegistry.getInstrumentation().runOnMainSync(
                () -> exit[0] = Robolectric.buildActivity(ExitActivity.class, intent).setup().get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));

        assertEquals(exit[0].getString(R.string.exit_app), ((TextView) exit[0].findViewById(R.id.exit_app_msg)).getText().toString());
        assertNotNull(((ImageView) exit[0].findViewById(R.id.header_image)).getDrawable());
        assertEquals(View.GONE, exit[0].findViewById(R.id.native_ads_container).getVisibility());
        assertEquals(0, ((android.view.ViewGroup) exit[0].findViewById(R.id.native_ads_container)).getChildCount());
    }
}
