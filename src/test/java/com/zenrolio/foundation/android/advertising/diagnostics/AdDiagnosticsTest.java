/*
 * Robolectric tests for the ad diagnostics. One starts the main screen, starts ads over the
 * Flutter ads channel and drives the process lifecycle into the foreground and out again, then
 * checks that a DiagnosticSessionDataUse usage event was sent. The other checks that
 * wrapWebViewClient passes a renderer crash and a page error on to the wrapped client. AdsProcess
 * is ended after each test, so the next one starts without it.
 */
package com.zenrolio.foundation.android.advertising.diagnostics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.test.platform.app.InstrumentationRegistry;

import com.zenrolio.period.PeriodApplication;
import com.zenrolio.period.activity.MainActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.ads5.AdsProcess;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.usage.Event;
import app.usage.NullUsageLogger;
import io.flutter.embedding.android.FlutterFragment;
import io.flutter.plugin.common.MethodChannel;
import platform.AppLogger;

/**
 * The ad diagnostics from the program's start: startAds starts them, and when the app leaves the
 * foreground its data use of that period is reported.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PeriodApplication.class)
public class AdDiagnosticsTest {

    @After
    public void endProcess() throws Exception {
        AdsProcess.end();
    }

    @Test
    public void leavingTheForegroundReportsItsDataUse() {
        // A thread-safe list, since usage events may be added from threads other than the test's.
        List<String> events = new CopyOnWriteArrayList<>();
        // A one-element array lets the lambda hand the controller out.
        ActivityController<?>[] main = new ActivityController<?>[1];
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
            main[0] = Robolectric.buildActivity(MainActivity.class).setup();
            // Set after setup, so events sent while the main screen starts are not captured, only
            // those from starting ads and the lifecycle steps below.
            AppLogger.setLogger(new NullUsageLogger() {
                @Override protected void dispatchEvent(Event event) { events.add(event.getName()); }
            });
            FlutterFragment flutter = (FlutterFragment) ((MainActivity) main[0].get()).getSupportFragmentManager()
                    .findFragmentByTag("flutter_fragment");
            // The startAds call as Dart would make it; the reply is ignored, because the test only
            // needs ads started.
            flutter.getFlutterEngine().getBinaryMessenger().send("com.zenrolio/ads", "startAds", null, new MethodChannel.Result() {
                @Override public void success(Object result) { }
                @Override public void error(String code, String message, Object details) { }
                @Override public void notImplemented() { }
            });
        });

        // The process lifecycle as Android drives it (Robolectric leaves it alone): the app comes
        // to the foreground, then leaves it.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
            // Resume comes first, so the pause and stop that follow are a real exit from the
            // foreground.
            process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
            process.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
            process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        });

        // The event names serve as the failure message, so a miss shows what was sent instead.
        assertTrue(events.toString(), events.contains("DiagnosticSessionDataUse"));
    }

    /**
     * An ad web view's client, wrapped while the ad log records, still gets every callback: a
     * renderer crash that it handles, so the app lives on, and a page error.
     */
    @Test
    @Config(application = Application.class)
    public void aWrappedWebViewClientStillHandlesErrorsAndRendererCrashes() {
        // The order of entries shows that both callbacks reached the inner client, in the order
        // they were called.
        List<String> handled = new CopyOnWriteArrayList<>();
        WebViewClient wrapped = AdDiagnostics.wrapWebViewClient(new WebViewClient() {
            @Override public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                handled.add("error");
            }
            @Override public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                handled.add("renderer gone");
                return true;
            }
        });
        // Null arguments are enough because the inner client ignores them; the true must come back
        // from the inner client through the wrapper.
        assertTrue(wrapped.onRenderProcessGone(null, null));
        wrapped.onReceivedError(null, null, null);
        assertEquals(List.of("renderer gone", "error"), handled);
    }
}
