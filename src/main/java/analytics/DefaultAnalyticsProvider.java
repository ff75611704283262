package analytics;

import app.usage.DefaultUsageLogger;

/**
 * The application's local reporter: DefaultUsageLogger under the name the application lists it by.
 */
public class DefaultAnalyticsProvider extends DefaultUsageLogger {
}
