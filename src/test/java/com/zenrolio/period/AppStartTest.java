package com.zenrolio.period;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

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

import app.purchase.PurchaseManager;
import io.flutter.embedding.android.FlutterFragment;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

/**
 * The program as Android starts it: the manifest's application, then the launcher activity with
 * the Flutter engine and its plug-ins. Run alone, it prints what came up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PeriodApplication.class)
public class AppStartTest {

    @After
    public void endProcess() {
        PurchaseManager.setInstance(null);
    }

    private static MainActivity startMainActivity() {
        MainActivity[] activity = new MainActivity[1];
        InstrumentationRegistry.getInstrumentation().runOnMainSync(
                () -> activity[0] = Robolectric.buildActivity(MainActivity.class).setup().get());
        return activity[0];
    }

    private static Object call(BinaryMessenger messenger, String channel, String method) {
        Object[] answer = new Object[1];
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> messenger.send(channel, method, null, new MethodChannel.Result() {
            @Override public void success(Object result) { answer[0] = result; }
            @Override public void error(String code, String message, Object details) { answer[0] = code; }
            @Override public void notImplemented() { answer[0] = "notImplemented"; }
        }));
        return answer[0];
    }

    @Test
    public void appStartsTheMainScreenWithItsChannelsAndAnUnpaidStore() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof PeriodApplication);
        // A fresh install: nothing from the web version before 2023 to migrate.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
                System.currentTimeMillis();
        MainActivity activity = startMainActivity();
        FlutterFragment flutter = (FlutterFragment) activity.getSupportFragmentManager().findFragmentByTag("flutter_fragment");
        BinaryMessenger messenger = flutter.getFlutterEngine().getBinaryMessenger();
        System.out.println("Started " + app.getClass().getName() + ", showing " + activity.getClass().getName()
                + "; channels " + messenger.getChannels());
        assertTrue(messenger.getChannels().containsAll(Arrays.asList("com.zenrolio/notification",
                "com.zenrolio/widget", "com.zenrolio/remoteconfig", "com.zenrolio/ads", "com.zenrolio/inapp")));
        assertEquals(false, call(messenger, "com.zenrolio/inapp", "isPurchased"));
    }
}
