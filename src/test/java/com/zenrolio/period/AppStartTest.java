/*
 * Boots the whole app inside one Robolectric sandbox the way Android does, then probes it from
 * outside. start() runs attachProviders and builds the manifest's launcher activity; messenger()
 * finds the Flutter engine in that activity, and call() sends channel calls through it as Dart
 * would. The single test points remote config at a temporary file, starts the app and checks
 * channels, purchase state, the launch record and config values. It then waits for the analytics
 * shadow to see the consent event. attachProviders is public, and SubscriptionActivity2Test boots
 * the app with it.
 */
package com.zenrolio.period;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.test.platform.app.InstrumentationRegistry;

import com.zenrolio.foundation.android.ApplicationDelegateBase;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.analytics.firebase.RecordingFirebaseAnalytics;
import io.flutter.embedding.android.FlutterFragment;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

/**
 * The program as Android starts it: the manifest's application, then each of the manifest's
 * content providers, then the launcher activity through resume. Run alone, it prints what came up.
 * The process lifecycle, the launch record and the remote config are process-wide, so the program
 * starts once here, in a sandbox of its own: no other test names androidx.lifecycle's package.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PeriodApplication.class, shadows = RecordingFirebaseAnalytics.class, instrumentedPackages = "androidx.lifecycle")
public class AppStartTest {
    /**
     * Kept so the launcher activity, assigned inside the main-thread lambda, can be returned
     * afterwards.
     */
    private ActivityController<? extends Activity> launcher;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void clearServer() {
        // The property is JVM-wide and its file is deleted after the test, so it is cleared to
        // keep later tests from reading a path that no longer exists.
        System.clearProperty("firebase.remoteconfig.server.file");
    }

    /**
     * Freshly installed (nothing from the web version before 2023 to migrate), the app's process
     * starts on the main thread: the application (Robolectric has made it), every provider, highest
     * initOrder first, attached with the application's context, then the launcher activity up to
     * resumed.
     */
    @SuppressWarnings("unchecked")
    private Activity start(Application app) throws Exception {
        attachProviders(app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Unchecked cast: the manifest's launcher component is taken to be an Activity subclass.
        Class<? extends Activity> launcherClass = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> launcher = Robolectric.buildActivity(launcherClass, launch).setup());
        return launcher.get();
    }

    /** The start up to the launcher activity: every provider attached. */
    public static void attachProviders(Application app) throws Exception {
        PackageManager packages = app.getPackageManager();
        List<ProviderInfo> providers = Arrays.asList(packages.getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers);
        // Sorts descending by initOrder. For orders 100 and 0 the comparator gives 0 - 100 = -100,
        // so the provider with 100 is attached first. Equal orders keep their manifest order,
        // because List.sort is stable.
        providers.sort((first, second) -> second.initOrder - first.initOrder);
        for (ProviderInfo provider : providers) {
            // Each provider class needs an accessible no-argument constructor, as it does on a
            // device.
            ContentProvider instance = (ContentProvider) Class.forName(provider.name).getDeclaredConstructor().newInstance();
            // attachInfo with the application's context is what runs the provider's onCreate; each
            // provider runs on the main thread, in the sorted order.
            InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> instance.attachInfo(app, provider));
        }
    }

    static Object call(BinaryMessenger messenger, String channel, String method, Object arguments) {
        Object[] answer = new Object[1];
        // answer[0] is read as soon as send returns, so only an answer given during send is seen;
        // an answer that comes later leaves null.
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> messenger.send(channel, method, arguments, new MethodChannel.Result() {
            @Override public void success(Object result) { answer[0] = result; }
            // Errors and notImplemented come back as strings, so a string result cannot be told
            // apart from them.
            @Override public void error(String code, String message, Object details) { answer[0] = code; }
            @Override public void notImplemented() { answer[0] = "notImplemented"; }
        }));
        return answer[0];
    }

    static BinaryMessenger messenger(Activity activity) {
        // The activity must be a FragmentActivity holding the Flutter fragment under this tag, or
        // the cast or the engine lookup fails.
        FlutterFragment flutter = (FlutterFragment) ((androidx.fragment.app.FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentByTag("flutter_fragment");
        return flutter.getFlutterEngine().getBinaryMessenger();
    }

    /**
     * The main screen comes up with its channels and an unpaid store; the process lifecycle reaches
     * ON_START (the launch is recorded under the manifest's version) and ON_RESUME (the remote config
     * is fetched from its server, a file with two values, and Flutter's getters answer them, the
     * others their defaults); usage logging is enabled, so the consent check Dart asks for at start
     * reaches Firebase Analytics.
     */
    @Test
    public void appStartsTheMainScreenRecordsTheLaunchFetchesRemoteConfigAndLogsUsage() throws Exception {
        File server = folder.newFile("remote-config.json");
        // Only two keys, so the getters for any other key fall back to their defaults, as the last
        // getter check shows.
        Files.write(server.toPath(), "{\"subscription_screen\": \"slider\", \"tutorial\": \"short\"}".getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.remoteconfig.server.file", server.getPath());
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof PeriodApplication);
        Activity activity = start(app);
        BinaryMessenger messenger = messenger(activity);
        System.out.println("Started " + app.getClass().getName() + ", showing " + activity.getClass().getName()
                + "; channels " + messenger.getChannels());
        assertTrue(messenger.getChannels().containsAll(Arrays.asList("com.zenrolio/notification",
                "com.zenrolio/widget", "com.zenrolio/remoteconfig", "com.zenrolio/ads", "com.zenrolio/inapp")));
        // An unpaid store: isPurchased answers a boolean false, not null.
        assertEquals(false, call(messenger, "com.zenrolio/inapp", "isPurchased", null));
        assertTrue(ApplicationDelegateBase.getInstance().getServices().getLaunchCount() > 0);
        assertEquals("1.0", ApplicationDelegateBase.getSharedComponent().getStringOrDefault("application.version", null));
        // The received flag may be set after start returns, so this polls up to 100 times, 50 ms
        // apart, about 5 s, before the check.
        for (int i = 0; i < 100 && !ApplicationDelegateBase.getSharedComponent().getBoolean2("PREF_CONFIG_WAS_RECEIVED", false); i++) {
            Thread.sleep(50);
        }
        assertTrue(ApplicationDelegateBase.getSharedComponent().getBoolean2("PREF_CONFIG_WAS_RECEIVED", false));
        assertEquals("slider", call(messenger, "com.zenrolio/remoteconfig", "getSubscriptionScreen", null));
        assertEquals("short", call(messenger, "com.zenrolio/remoteconfig", "getTutorialConfig", null));
        assertEquals("default", call(messenger, "com.zenrolio/remoteconfig", "getBlackFridayOldUsersConfig", null));

        // The answer is not needed; the call only has to trigger the consent check whose event is
        // awaited below.
        call(messenger, "com.zenrolio/ads", "requestPrivacyDialog", Collections.singletonMap("useDefaultTheme", false));

        assertNotNull(RecordingFirebaseAnalytics.awaitEvent("ConsentRequest"));
    }
}
