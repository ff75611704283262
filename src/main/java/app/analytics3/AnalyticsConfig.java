/*
 * Holds immutable settings for AppCenterTracker: session timeout, event filter, and whether the
 * crash and analytics services start. Builder fills in defaults, and build() copies them into a
 * new instance through the private constructor. One shared instance built this way is returned by
 * both getDefault() and Companion.getDefault().
 */
package app.analytics3;

import platform.AppLogger;

import app.usage.BaseUsageLogger;
import app.usage.EventFilter;

/**
 * Initialization configuration for {@link AppCenterTracker}.
 */
public final class AnalyticsConfig {

    public static final Companion Companion = new Companion();

    /**
     * Mirror of the static getDefault(), returning the same shared instance.
     */
    public static final class Companion {
        private Companion() {}
        public final AnalyticsConfig getDefault() {
            return defaultConfig;
        }
    }

    public static final class Builder {

        private int sessionTimeout;
        private EventFilter eventFilter;
        private final boolean useServiceDefaults;
        private boolean crashesEnabledFlag;
        private boolean crashesEnabledDefault;
        private boolean analyticsEnabledDefault;

        public Builder() {
            sessionTimeout = 7;
            eventFilter = BaseUsageLogger.FILTER_ACCEPT_ALL;
            // Read once at construction; it decides in build() which crash flag is used.
            useServiceDefaults = AppLogger.getInstance().isDebug();
            crashesEnabledDefault = true;
            analyticsEnabledDefault = true;
        }

        public AnalyticsConfig build() {
            int i = sessionTimeout;
            EventFilter filter = eventFilter;
            // With debug logging on, the crash setting comes from crashesEnabledFlag; otherwise it
            // comes from crashesEnabledDefault, which the constructor sets to true.
            boolean crashesEnabled = useServiceDefaults ? crashesEnabledFlag : crashesEnabledDefault;
            return new AnalyticsConfig(i, filter, crashesEnabled, analyticsEnabledDefault);
        }
    }

    /**
     * Built during class initialization, so it reflects the debug state at that moment, and both
     * getDefault methods return this same object.
     */
    private static final AnalyticsConfig defaultConfig = new Builder().build();

    private final int sessionTimeout;
    private final EventFilter eventFilter;
    private final boolean crashesEnabled;
    private final boolean analyticsEnabled;

    private AnalyticsConfig(int sessionTimeout, EventFilter eventFilter, boolean crashesEnabled, boolean analyticsEnabled) {
        this.sessionTimeout = sessionTimeout;
        this.eventFilter = eventFilter;
        this.crashesEnabled = crashesEnabled;
        this.analyticsEnabled = analyticsEnabled;
    }

    public static final AnalyticsConfig getDefault() {
        return defaultConfig;
    }

    public final EventFilter getEventFilter() {
        return eventFilter;
    }

    public final int getSessionTimeout() {
        return sessionTimeout;
    }

    public final boolean isAnalyticsEnabled() {
        return analyticsEnabled;
    }

    public final boolean isCrashesEnabled() {
        return crashesEnabled;
    }
}
