/*
 * Holds immutable settings for FirebaseTracker: whether analytics and crash reporting collect
 * data, the event filter, and the analytics session timeout in milliseconds. Instances come only
 * from Builder, whose build picks the crash reporting switch by build type. A DEFAULT instance is
 * built once at class load and is exposed through Companion.getDefault.
 */
package app.analytics.firebase;

import platform.AppLogger;
import app.usage.BaseUsageLogger;
import app.usage.EventFilter;

public final class TrackerConfig  {

    public static final class Builder {

        /**
         * Read once from the app logger when the builder is created; it decides which crash
         * reporting flag build uses.
         */
        private final boolean isDevelopment;

        private EventFilter eventFilter;

        private boolean releaseCrashlyticsEnabled;

        private boolean developmentCrashlyticsEnabled;

        private boolean analyticsEnabled;

        private long sessionTimeout;

        public Builder() {
            super();
            // 300 seconds, stored as 300000 milliseconds, which is the unit
            // FirebaseAnalytics.setSessionTimeoutDuration takes.
            this.sessionTimeout = java.util.concurrent.TimeUnit.SECONDS.toMillis(300);
            this.eventFilter = BaseUsageLogger.FILTER_ACCEPT_ALL;
            this.isDevelopment = AppLogger.getInstance().isDebug();
            this.releaseCrashlyticsEnabled = true;
            this.developmentCrashlyticsEnabled = false;
            this.analyticsEnabled = true;
        }

        public final TrackerConfig build() {
            // A debug build takes developmentCrashlyticsEnabled, false by default; any other build
            // takes releaseCrashlyticsEnabled, true by default.
            return new TrackerConfig(this.sessionTimeout, this.eventFilter, this.isDevelopment ? this.developmentCrashlyticsEnabled : this.releaseCrashlyticsEnabled, this.analyticsEnabled);
        }
    }

    public static final class Companion {

        private Companion() {
            super();
        }

        public final TrackerConfig getDefault() {
            return TrackerConfig.DEFAULT;
        }
    }

    public static final Companion Companion;

    private static final TrackerConfig DEFAULT;

    private final boolean analyticsEnabled;

    private final boolean crashlyticsEnabled;

    private final EventFilter eventFilter;

    private final long sessionTimeout;

    static {
        Companion = new Companion();
        // Built after Companion is assigned; it captures the debug flag as it stands at class
        // load.
        DEFAULT = new Builder().build();
    }

    private TrackerConfig(final long sessionTimeout, final EventFilter eventFilter, final boolean crashlyticsEnabled, final boolean analyticsEnabled) {
        super();
        this.sessionTimeout = sessionTimeout;
        this.eventFilter = eventFilter;
        this.crashlyticsEnabled = crashlyticsEnabled;
        this.analyticsEnabled = analyticsEnabled;
    }

    public final boolean isAnalyticsEnabled() {
        return this.analyticsEnabled;
    }

    public final boolean isCrashlyticsEnabled() {
        return this.crashlyticsEnabled;
    }

    public final EventFilter getEventFilter() {
        return this.eventFilter;
    }

    public final long getSessionTimeout() {
        return this.sessionTimeout;
    }
}
