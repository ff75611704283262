/*
 * Sends the app's usage logging to Firebase: screen views and named events go to Analytics, while
 * errors, breadcrumb messages and key-value state go to Crashlytics. The constructor must run
 * before any logging, because it initializes the Firebase app and applies the collection switches,
 * session timeout and event filter from a TrackerConfig. When crash reporting is on, the
 * constructor also posts to the main thread the registration of a process lifecycle observer. That
 * observer calls updateCrashlyticsKeys on each lifecycle event, and screen views logged from other
 * threads are re-posted to the main thread through the same Handler.
 */
package app.analytics.firebase;

import android.content.Context;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.factory.ServiceFactory;
import logging.LogFactory;
import logging.Logger;
import app.settings.DeveloperSettings;
import app.threading.MainThread;
import app.usage.BaseUsageLogger;
import app.usage.Event;

import com.zenrolio.androidx.lifecycle.Lifecycle;
import com.zenrolio.foundation.android.ZenrolioExceptionHandler;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.analytics.ktx.ParametersBuilder;
import com.google.firebase.crashlytics.ktx.FirebaseCrashlyticsKt;
import com.google.firebase.ktx.Firebase;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public class FirebaseTracker extends BaseUsageLogger {

    /**
     * Bound to MainThread.mainLooper; it moves both the lifecycle registration and off-thread
     * screen views onto the main thread.
     */
    private final Handler mainHandler;

    private final Logger logger;

    private boolean configured;

    public FirebaseTracker(final Context context) {
        // Uses the shared default config: analytics on, a 300-second session timeout, every event
        // accepted, and crash reporting on only in non-debug builds.
        this(context, TrackerConfig.Companion.getDefault());
    }

    public FirebaseTracker(final Context context, TrackerConfig trackerConfig) {
        super();
        this.logger = LogFactory.getLogger(FirebaseTracker.class.getSimpleName());
        this.mainHandler = new Handler(MainThread.mainLooper);
        // Firebase is initialized first because every following line, and every logging method,
        // gets its Analytics or Crashlytics instance from the default app.
        FirebaseApp.initializeApp(context);
        Firebase firebase = Firebase.INSTANCE;
        final FirebaseAnalytics analytics = AnalyticsKt.getAnalytics(firebase);
        analytics.setAnalyticsCollectionEnabled(trackerConfig.isAnalyticsEnabled());
        analytics.setSessionTimeoutDuration(trackerConfig.getSessionTimeout());
        // Registers the config's event filter with the base class; the default config's filter
        // accepts all events.
        this.addFilter(trackerConfig.getEventFilter());
        FirebaseCrashlyticsKt.getCrashlytics(firebase).setCrashlyticsCollectionEnabled(trackerConfig.isCrashlyticsEnabled());
        if (trackerConfig.isCrashlyticsEnabled() && !(this).configured) {
            // The lifecycle observer is added from a posted task so that registration happens on
            // the main thread, as androidx lifecycles require, whichever thread builds the
            // tracker.
            this.mainHandler.post(() -> registerLifecycleObserver(context, this));
            (this).configured = true;
        }
    }

    @Override
    public void logSessionState(final String key, final Object obj) {
        Firebase firebase = Firebase.INSTANCE;
        String value;
        // A null object, or one whose toString returns null, is stored as the literal "(null)", so
        // the Crashlytics key is always set.
        if (obj == null || (value = obj.toString()) == null) {
            value = "(null)";
        }
        FirebaseCrashlyticsKt.getCrashlytics(firebase).setCustomKey(key, value);
    }

    @Override
    public void logError(final String errorId, final Throwable throwable) {
        // Tags the report with the error id before recording it; the throwable passes through
        // unwrapDynamiteError here and then through filterStackTrace in logException.
        FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).setCustomKey("ErrorId", errorId);
        this.logException(ZenrolioExceptionHandler.unwrapDynamiteError(throwable));
    }

    @Override
    public void logCustomDimension(final String key, final String value) {
        FirebaseAnalytics analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
        // The value goes through truncateValue first, so anything over 36 characters is shortened
        // before it becomes a user property.
        analytics.setUserProperty(key, this.truncateValue(value));
    }

    @Override
    public void logValue(final Object activity, final String screenName) {
        // Compares loopers to detect the main thread; off it, the screen view is posted and logged
        // later, and in both cases no screen class is sent.
        if (Intrinsics.areEqual(Looper.myLooper(), MainThread.mainLooper)) {
            this.logWithContext(activity, screenName, null);
        } else {
            this.mainHandler.post(() -> FirebaseTracker.trackScreenDeferred(this, activity, screenName));
        }
    }

    @Override
    public void logException(final Throwable throwable) {
        FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(ZenrolioExceptionHandler.filterStackTrace(throwable));
    }

    @Override
    public void logUserActivity(final String message) {
        FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).log(message);
    }

    @Override
    public void logWithContext(final Object activity, final String screenName, final String screenClass) {
        FirebaseAnalytics analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
        ParametersBuilder parametersBuilder = new ParametersBuilder();
        parametersBuilder.param("screen_name", screenName);
        // screen_class is left out of the bundle, not sent empty, when no class is given, as
        // happens for every call from logValue.
        if (screenClass != null) {
            parametersBuilder.param("screen_class", screenClass);
        }
        analytics.logEvent("screen_view", parametersBuilder.getBundle());
    }

    @Override
    protected void dispatchEvent(final Event event) {
        FirebaseAnalytics analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
        // Trimming comes before the space replacement, so " Tap Button " becomes "Tap_Button"
        // rather than "_Tap_Button_".
        String eventName = StringsKt.trim(event.getName()).toString();
        // Firebase event names may not contain spaces
        String name = new Regex(" ").replace(eventName, "_");
        analytics.logEvent(name, BundleConverter.toBundle(event.getParameters()));
    }

    private static final void registerLifecycleObserver(final Context context, final FirebaseTracker firebaseTracker) {
        // Runs on the main thread through the constructor's post; the listener carries the context
        // and tracker so that updateCrashlyticsKeys can read settings and the installer.
        Lifecycle.observeEvents(ProcessLifecycleOwner.get().getLifecycle(), new LifecycleListener(context, firebaseTracker));
    }

    /**
     * Derives two flags from the event's target state: ON_PAUSE targets STARTED, giving appVisible
     * false and appForeground true, while ON_STOP targets CREATED and makes both false. Locale,
     * developer settings and the installer are added alongside the flags, and the event is then
     * logged as a breadcrumb.
     */
    public static final void updateCrashlyticsKeys(final Context context, final FirebaseTracker firebaseTracker, final androidx.lifecycle.Lifecycle.Event event) {
        final boolean appVisible = event.getTargetState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED);
        final boolean appForeground = event.getTargetState().isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED);
        Firebase firebase = Firebase.INSTANCE;
        FirebaseCrashlyticsKt.setCustomKeys(FirebaseCrashlyticsKt.getCrashlytics(firebase), keys -> {
            keys.key("appVisible", String.valueOf(appVisible));
            keys.key("appForeground", String.valueOf(appForeground));
            String locale = Locale.getDefault().toString();
            keys.key("locale", locale);
            // Developer settings are read again on every lifecycle event, so the keys show their
            // state at that moment.
            DeveloperSettings create = ServiceFactory.create(context);
            keys.key("developerMode", String.valueOf(create.isDevelopmentSettingsEnabled()));
            keys.key("dontKeepActivities", String.valueOf(create.isAlwaysFinishActivitiesEnabled()));
            // String.valueOf turns a null installer name into the text "null".
            keys.key("installerPackage", String.valueOf(firebaseTracker.readInstallerPackage(context)));
            return Unit.INSTANCE;
        });
        FirebaseCrashlyticsKt.getCrashlytics(firebase).log("Application lifecycle: " + event);
    }

    private final String readInstallerPackage(final Context context) {
        String result;
        try {
            // API 30 added getInstallSourceInfo; older releases use getInstallerPackageName
            // instead.
            if (Build.VERSION.SDK_INT >= 30) {
                PackageManager packageManager = context.getPackageManager();
                InstallSourceInfo installSourceInfo = packageManager.getInstallSourceInfo(context.getPackageName());
                String installingPackageName = installSourceInfo.getInstallingPackageName();
                result = installingPackageName;
            } else {
                PackageManager packageManager = context.getPackageManager();
                String installerPackageName = packageManager.getInstallerPackageName(context.getPackageName());
                result = installerPackageName;
            }
        } catch (Throwable error) {
            // Any failure, such as the package not being found, is reported as its message text,
            // and that message can itself be null.
            result = error.getMessage();
        }
        return result;
    }

    private static final void trackScreenDeferred(final FirebaseTracker firebaseTracker, final Object activity, final String screenName) {
        firebaseTracker.logWithContext(activity, screenName, null);
    }

    private final String truncateValue(final String str) {
        String value = str;
        // A value of up to 36 characters is kept whole; a 40-character value is logged as a
        // warning and cut to its first 35 characters.
        if (str.length() > 36) {
            (this).logger.warn("Truncated property value: %s", value);
            value = value.substring(0, 35);
        }
        return value;
    }
}
