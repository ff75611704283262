/*
 * Fills the delegate's hooks with fixed answers: the default purchase config, no error reporters,
 * an onCreate that does nothing, and an exception handler whose methods all do nothing.
 */
package com.zenrolio.foundation.android;

import java.util.ArrayList;
import java.util.List;

import app.launch.DefaultLaunchInfo;
import app.purchase.PurchaseConfig2;
import app.usage.Analytics;

/**
 * An application delegate without its start-up (purchases) and without the app's exception
 * handler, which drives the main looper itself: for paused-looper tests that need only the
 * application instance.
 */
public class BareApplication extends ApplicationDelegateBase {
    @Override protected PurchaseConfig2 createConfiguration() { return PurchaseConfig2.defaultConfig; }
    @Override protected List<Analytics> createErrorReporters() { return new ArrayList<>(); }
    /**
     * No super call, so none of the base class's start-up runs.
     */
    @Override public void onCreate() { }
    @Override protected IExceptionHandler createExceptionHandler() {
        return new IExceptionHandler() {
            @Override public void addClassifier(ExceptionClassifier classifier) { }
            // No uncaught-exception handler is installed.
            @Override public void installUncaughtHandler() { }
            @Override public void setServices(DefaultLaunchInfo services) { }
            @Override public void setErrorReporter(Analytics errorReporter) { }
        };
    }
}
