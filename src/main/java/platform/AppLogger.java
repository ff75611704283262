/*
 * Keeps one process-wide logging platform and the single analytics sink it hands out. initialize
 * stores the platform and then lets it register itself into a shared static service container.
 * setLogger replaces the sink, which starts as a NullUsageLogger. getLogger, getAnalytics and
 * getErrorReporter all return that one static field, so a later setLogger reaches every caller at
 * once.
 */
package platform;

import analytics.Analytics;
import app.usage.NullUsageLogger;
import container.ServiceContainer;

/**
 * The platform behind logging: writes tagged log lines, knows the device and the debug state, and
 * holds the analytics logger that the application sets once its reporters exist.
 * {@link #initialize} installs one platform for the process (AndroidPlatform on Android).
 */
public abstract class AppLogger {

    private static AppLogger instance;
    private static final ServiceContainer services = new ServiceContainer();
    // Drops everything until the application sets its logger.
    private static Analytics logger = new NullUsageLogger();

    public static void initialize(AppLogger platform) {
        instance = platform;
        // Registration runs after the instance is stored, so a platform's registerServices can
        // already reach getInstance.
        platform.registerServices(services);
    }

    public static AppLogger getInstance() {
        // Null until initialize has run.
        return instance;
    }

    public static void setLogger(Analytics analytics) {
        logger = analytics;
    }

    public abstract void log(String tag, String context, String level, String message, Object... args);

    public abstract String getDeviceModel();

    public abstract boolean isMainThread();

    /**
     * The kind of thread the caller runs on.
     */
    public static threading.ThreadInfo getThreadInfo() {
        return threading.ThreadInfo.current();
    }

    public abstract boolean isDebug();

    /**
     * Base registrations; a platform adds its own after calling this.
     */
    public void registerServices(ServiceContainer serviceContainer) {
        // Binds AppLogger to the runtime subclass, so the container resolves the concrete platform
        // class, not this abstract one.
        serviceContainer.register(AppLogger.class).implementedBy(getClass());
    }

    public Analytics getLogger() {
        return logger;
    }

    public Analytics getAnalytics() {
        return logger;
    }

    public Analytics getErrorReporter() {
        return logger;
    }

    /**
     * The platform and the device it runs on, as error reports name it.
     */
    public String getPlatformName() {
        return "Android " + android.os.Build.VERSION.RELEASE + " (" + getDeviceModel() + ")";
    }

    public boolean isDebugEnabled() {
        return isDebug();
    }

    public boolean isEnabled() {
        return isDebug();
    }
}
