/*
 * Supplies the Android side of the AppLogger base class. It routes log lines to android.util.Log
 * by level, builds a readable device name from Build fields, checks for the main thread through
 * Looper, and reads the debuggable flag from the application info. It also registers Android
 * implementations of scheduling, thread checking, tasks, idle services and key-value storage in
 * the service container. install hands a new instance to AppLogger.initialize.
 */
package app.android;

import android.os.Build;
import android.os.Looper;
import android.util.Log;

import com.zenrolio.foundation.android.ApplicationDelegateBase;

import container.ServiceContainer;
import platform.AppLogger;
import app.scheduler.ActionScheduler;
import app.settings2.KeyValueStore;
import threading.MainThreadChecker;
import threading.ServiceFactory;
import threading.TaskFactory;
import threading.ThreadChecker;
import app.util.StringHelper;

public class AndroidPlatform
extends AppLogger {

    /**
     * Cached result of isDebug; it stays null until the first call reads the application flags.
     */
    private Boolean debuggable;

    public static void install() {
        AppLogger.initialize(new AndroidPlatform());
    }

    @Override
    public void log(final String tag, final String context, final String level, final String message, final Object... args) {
        // The message is used verbatim when no args are passed; otherwise it goes through
        // StringHelper.format with the args.
        String builder = message;
        if (args.length > 0) {
            builder = StringHelper.format(message, args);
        }
        if (!StringHelper.isNullOrEmpty(context)) {
            builder += " (context: " + context + ")";
        }
        // Levels are matched exactly and case-sensitively, and level must not be null because
        // equals is called on it. ERROR and FATAL both go to Log.e, while any other value, such as
        // DEBUG or a lowercase "info", falls back to Log.d.
        if (level.equals("INFO")) {
            Log.i(tag, builder);
        }
        else if (level.equals("ERROR") || level.equals("FATAL")) {
            Log.e(tag, builder);
        }
        else if (level.equals("WARN")) {
            Log.w(tag, builder);
        }
        else {
            Log.d(tag, builder);
        }
    }

    @Override
    public String getDeviceModel() {
        // Null Build fields become empty strings. The manufacturer is prefixed unless the model
        // already starts with it, ignoring case: "HTC" and "HTC One" stay "HTC One", but "samsung"
        // and "SM-G930F" become "Samsung SM-G930F".
        String s = Build.MANUFACTURER;
        String s2 = "";
        if (s == null) {
            s = "";
        }
        String deviceName = Build.MODEL;
        if (deviceName != null) {
            s2 = deviceName;
        }
        if (!StringHelper.isNullOrEmpty(s) && !s2.toLowerCase().startsWith(s.toLowerCase())) {
            s2 = s + " " + s2;
        }
        String deviceModel = s2;
        // Only the first character is uppercased; if both fields are missing, the result is an
        // empty string.
        if (s2.length() > 0) {
            deviceModel = s2.substring(0, 1).toUpperCase() + s2.substring(1);
        }
        return deviceModel;
    }

    @Override
    public boolean isMainThread() {
        // A thread without a Looper has a null myLooper, which never equals the main looper, so it
        // reports false.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    @Override
    public boolean isDebug() {
        // The flag is computed once and reused, so ApplicationDelegateBase must already have an
        // instance when isDebug is first called.
        if (this.debuggable == null) {
            // 0x2 is ApplicationInfo.FLAG_DEBUGGABLE
            this.debuggable = (ApplicationDelegateBase.getInstance().getApplicationInfo().flags & 0x2) != 0x0;
        }
        return this.debuggable;
    }

    @Override
    public void registerServices(final ServiceContainer serviceContainer) {
        // The base class's registrations are made before the Android ones below.
        super.registerServices(serviceContainer);
        serviceContainer.register(LooperActionScheduler.class).implementedBy(MainLooperScheduler.class);
        // ActionScheduler is declared an alias of LooperActionScheduler, so requests for either
        // type go through the MainLooperScheduler registration.
        serviceContainer.register(ActionScheduler.class).aliasOf(LooperActionScheduler.class);
        serviceContainer.register(ThreadChecker.class).implementedBy(MainThreadChecker.class);
        serviceContainer.register(TaskFactory.class).implementedBy(AndroidTaskFactory.class);
        // IdleServiceFactory captures the message queue of the thread that constructs it, and
        // AndroidTaskFactory takes a ServiceFactory in its constructor.
        serviceContainer.register(ServiceFactory.class).implementedBy(IdleServiceFactory.class);
        serviceContainer.register(KeyValueStore.class).implementedBy(PreferencesStorage.class);
    }
}
