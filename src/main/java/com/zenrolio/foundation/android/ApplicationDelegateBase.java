/*
 * Application object that sets up process-wide services in a fixed order. The constructor
 * registers the instance, optionally starts method tracing, publishes the static instance, and
 * builds the exception handler and the lifecycle. onCreate then starts the session and installs
 * the composite error logger. It also creates the launch services, records a launch on each
 * process start, gives the services to the exception handler and initializes purchases. Static
 * accessors reach this state through the single instance. Each overridden start-activity overload
 * first asks UnwantedStartActivityDetector whether to proceed.
 */
package com.zenrolio.foundation.android;

import android.content.Intent;
import android.os.Bundle;
import android.os.Debug;
import android.os.Process;
import android.webkit.WebView;

import androidx.core.os.UserManagerCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import analytics.params.AsyncLogger;
import analytics.params.CompositeLogger;
import analytics.params.SessionTracker;
import analytics.params.ToastLogger;

import app.android.AndroidPlatform;
import app.android.PreferencesStorage;
import app.launch.DefaultLaunchInfo;
import app.launch.LaunchInfo;
import app.purchase.MarketBase;
import app.purchase.PurchaseConfig2;
import app.purchase.PurchaseManager;
import app.settings2.KeyValueStore;
import app.usage.Analytics;

import platform.AppLogger;
import registry.ServiceRegistry;

import java.util.Arrays;
import java.util.List;

public abstract class ApplicationDelegateBase extends BaseApplication {

  /**
   * Set in the constructor. getInstance and getSharedComponent depend on it.
   */
  private static ApplicationDelegateBase instance;
  /**
   * Created on the first getSharedComponent call and then kept for the life of the process.
   */
  private static KeyValueStore sharedComponent;
  private boolean tracingStarted;
  /**
   * Null until onCreate assigns it. Before then, getServices returns null and
   * getUserExperienceSettings is built with null.
   */
  private DefaultLaunchInfo services;
  private final ApplicationLifecycle lifecycle;
  private final IExceptionHandler exceptionHandler;

  protected ApplicationDelegateBase() {
    ServiceRegistry.register(this);
    // This runs inside the constructor, so overrides of isTracingEnabled, getTraceFilePath and
    // getTraceBufferSize run before the subclass's own field initializers. createExceptionHandler
    // below has the same constraint.
    startTracingIfEnabled();
    instance = this;
    exceptionHandler = createExceptionHandler();
    lifecycle = new ApplicationLifecycle();
    AndroidPlatform.install();
    log.verbose("Constructing application");
  }

  public static KeyValueStore getSharedComponent() {
    // Requires the application to have been constructed, because instance is dereferenced on the
    // first call.
    if (sharedComponent == null) {
      sharedComponent = instance.createComponent();
    }
    return sharedComponent;
  }

  /**
   * The application's settings, kept in the same default shared preferences as the shared component.
   */
  public static appsettings.ApplicationSettings getApplicationSettings() {
    // Returns a new settings object on every call.
    return new appsettings.DefaultApplicationSettings();
  }

  /**
   * What the rating prompt reads of the user's use of the app: the launch count that the launch
   * services record.
   */
  public experience.UserExperienceSettings getUserExperienceSettings() {
    return new experience.UserExperienceSettings(getServices(), getApplicationSettings());
  }

  public static ApplicationDelegateBase getInstance() {
    if (instance == null) {
      // When no instance has been constructed, the process is killed rather than continuing
      // without one.
      Process.killProcess(Process.myPid());
    }
    return instance;
  }

  /**
   * Told once the analytics loggers exist, before any queued event reaches them.
   */
  public interface LoggerInitListener {
    void onLoggersInitialized();
  }

  public LoggerInitListener getLoggerInitListener() {
    // The default listener only writes a debug log line.
    return () -> log.debug("Analytics loggers initialized");
  }

  public static Analytics getAnalytics() {
    return AppLogger.getInstance().getAnalytics();
  }

  protected abstract PurchaseConfig2 createConfiguration();

  protected abstract List<Analytics> createErrorReporters();

  protected IExceptionHandler createExceptionHandler() {
    return new ZenrolioExceptionHandler();
  }

  protected KeyValueStore createComponent() {
    return new PreferencesStorage();
  }

  protected LaunchInfo.Keys createServiceFactory() {
    return new DefaultLaunchInfo.DefaultKeys();
  }

  protected int getTraceBufferSize() {
    // 64 * 1024 * 1024 = 67,108,864 bytes, passed to Debug.startMethodTracing as the trace buffer
    // size.
    return 64 * 1024 * 1024;
  }

  protected String getTraceFilePath() {
    return "/sdcard/application.trace";
  }

  public LaunchInfo getServices() {
    return services;
  }

  public IExceptionHandler getExceptionHandler() {
    return exceptionHandler;
  }

  public ApplicationLifecycle getLifecycle() {
    return lifecycle;
  }

  public boolean isTracingEnabled() {
    return false;
  }

  public boolean isWebDebuggingEnabled() {
    return false;
  }

  @Override
  public void onCreate() {
    log.debug("OnCreate %d", hashCode());
    super.onCreate();
    SessionTracker.start();
    // Runs before the services exist, so the error reporter is in place for anything that fails
    // later in onCreate.
    initExceptionHandling();
    MarketBase.setLicenseKey(getVersionName());
    MarketBase.setStoreName(getAppPackageName());
    // This is a separate createComponent call. With the default factory, the launch services get
    // their own PreferencesStorage, a different object from the shared component.
    services = new DefaultLaunchInfo(createComponent(), createServiceFactory());
    registerLifecycleObserver();
    // Only after this call does an unclassified fatal crash mark the launch services as having
    // thrown.
    exceptionHandler.setServices(services);

    // WebView debugging needs three things: debug logging enabled, a subclass opting in, and an
    // unlocked user.
    if (AppLogger.getInstance().isDebugEnabled() && isWebDebuggingEnabled() && UserManagerCompat.isUserUnlocked(this)) {
      WebView.setWebContentsDebuggingEnabled(true);
    }

    PurchaseManager.initialize(createConfiguration());
  }

  private void startTracingIfEnabled() {
    // The flag stops tracing from starting twice if this is reached again.
    if (isTracingEnabled() && !tracingStarted) {
      tracingStarted = true;
      Debug.startMethodTracing(getTraceFilePath(), getTraceBufferSize());
    }
  }

  private void registerLifecycleObserver() {
    // ProcessLifecycleOwner sends onStart whenever the app becomes visible again after all
    // activities were stopped. recordLaunch therefore counts returns to the foreground, not only
    // cold starts.
    lifecycle.addObserver(new DefaultLifecycleObserver() {
      @Override
      public void onStart(LifecycleOwner owner) {
        services.recordLaunch();
      }
    });
  }

  private void initExceptionHandling() {
    CompositeLogger compositeLogger = new CompositeLogger(Arrays.asList(
        new ToastLogger(this),
        new AsyncLogger(this::createErrorReporters)));
    // The same composite serves as the exception handler's reporter and as the global AppLogger
    // logger.
    exceptionHandler.setErrorReporter(compositeLogger);
    AppLogger.setLogger(compositeLogger);
    // No consent result or setting decides on usage logging, so the start enables it: the reporters are created and
    // the events queued so far reach them.
    compositeLogger.setEnabled(true);
  }

  @Override
  public void startActivities(Intent[] intents) {
    // All-or-nothing: if any intent is rejected, none start, and the call returns silently.
    if (UnwantedStartActivityDetector.getInstance().areAllAllowed(intents)) {
      super.startActivities(intents);
    }
  }

  @Override
  public void startActivities(Intent[] intents, Bundle options) {
    if (UnwantedStartActivityDetector.getInstance().areAllAllowed(intents)) {
      super.startActivities(intents, options);
    }
  }

  @Override
  public void startActivity(Intent intent) {
    // A rejected intent is dropped silently, with no exception and no start.
    if (UnwantedStartActivityDetector.getInstance().shouldAllow(intent)) {
      super.startActivity(intent);
    }
  }

  @Override
  public void startActivity(Intent intent, Bundle options) {
    if (UnwantedStartActivityDetector.getInstance().shouldAllow(intent)) {
      super.startActivity(intent, options);
    }
  }
}
