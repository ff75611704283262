/*
 * Stands in for the Dart side of the native method channel in tests. Building it starts the main
 * screen on the main thread and keeps that screen's Flutter engine messenger, and call then sends
 * one method through it and returns the reply. Each instance starts its own main screen, so a test
 * should set any stored values the start reads before creating it.
 */
package com.zenrolio.period.plugins;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.test.platform.app.InstrumentationRegistry;

import com.zenrolio.period.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import io.flutter.embedding.android.FlutterFragment;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

/**
 * The Dart side of "com.zenrolio/native": the program's main screen is started, then methods are
 * called on its engine's channel as Flutter calls them, on the main thread.
 */
final class NativeChannel {
    final MainActivity activity;
    private final BinaryMessenger messenger;

    NativeChannel() {
        // A fresh install: nothing from the web version before 2023 to migrate.
        Application app = RuntimeEnvironment.getApplication();
        // The install time is set directly on the package record Robolectric keeps, so it is
        // already in place when the main screen reads it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
                System.currentTimeMillis();
        // The main thread keeps its animation handler from test to test; an animation that an earlier test left
        // running holds it, so that it schedules no frame for the sheets' animations here: start with a new one.
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> ((ThreadLocal<?>) ReflectionHelpers.getStaticField(
                ReflectionHelpers.loadClass(getClass().getClassLoader(), "android.animation.AnimationHandler"), "sAnimatorHandler")).remove());
        MainActivity[] started = new MainActivity[1];
        InstrumentationRegistry.getInstrumentation().runOnMainSync(
                () -> started[0] = Robolectric.buildActivity(MainActivity.class).setup().get());
        activity = started[0];
        // The main screen's Flutter fragment is found by the tag flutter_fragment. If that tag is
        // absent, flutter is null and the next line throws.
        FlutterFragment flutter = (FlutterFragment) activity.getSupportFragmentManager().findFragmentByTag("flutter_fragment");
        messenger = flutter.getFlutterEngine().getBinaryMessenger();
    }

    /**
     * Sends synchronously on the main thread and returns whatever reply was given by then. That is
     * the result on success, the error as code and message joined by a colon and a space (for
     * example "error: The method call does not contain ..."), or the text notImplemented. A reply
     * that arrives later leaves null.
     */
    Object call(String method, Object arguments) {
        Object[] answer = new Object[1];
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> messenger.send("com.zenrolio/native", method, arguments, new MethodChannel.Result() {
            @Override public void success(Object result) { answer[0] = result; }
            @Override public void error(String code, String message, Object details) { answer[0] = code + ": " + message; }
            @Override public void notImplemented() { answer[0] = "notImplemented"; }
        }));
        return answer[0];
    }
}
