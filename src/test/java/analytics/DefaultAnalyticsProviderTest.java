/*
 * Robolectric tests that send calls through a CompositeLogger wrapping a DefaultAnalyticsProvider
 * and check the lines the platform logger receives. Before each test a new RecordingPlatform is
 * installed as the AppLogger, so each test sees only its own lines. The first test expects the
 * exact formatted line for an event with one int parameter. The second looks for an error line
 * that starts with the id and contains the cause's message.
 */
package analytics;

import static org.junit.Assert.assertTrue;

import analytics.params.CompositeLogger;
import app.usage.Event;
import app.usage.EventParam;
import container.ServiceContainer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import platform.AppLogger;

@RunWith(RobolectricTestRunner.class)
public class DefaultAnalyticsProviderTest {

    /** Keeps each written line as "LEVEL tag: text". */
    public static class RecordingPlatform extends AppLogger {
        final List<String> lines = new ArrayList<>();

        @Override
        public void log(String tag, String context, String level, String message, Object... args) {
            // String.format applies args to message, so the recorded text is the formatted message
            // prefixed by level and tag.
            lines.add(level + " " + tag + ": " + String.format(message, args));
        }

        @Override
        public String getDeviceModel() {
            return "test";
        }

        @Override
        public boolean isMainThread() {
            return true;
        }

        @Override
        public boolean isDebug() {
            return true;
        }

        @Override
        public void registerServices(ServiceContainer serviceContainer) {
        }
    }

    private RecordingPlatform platform;

    @Before
    public void installPlatform() {
        platform = new RecordingPlatform();
        AppLogger.initialize(platform);
    }

    @Test
    public void anEventTrackedThroughTheApplicationsLoggerIsWrittenToTheLocalLog() {
        analytics.Analytics logger = new CompositeLogger(Collections.singletonList(new DefaultAnalyticsProvider()));

        logger.track(new Event("Open", EventParam.ofInt("count", 3)));

        // Passing the lines as the assertion message shows everything recorded when the check
        // fails.
        assertTrue(platform.lines.toString(), platform.lines.contains("DEBUG DefaultUsageLogger: LogEvent: Event: Open [{count: 3}]"));
    }

    @Test
    public void anErrorIsWrittenWithItsIdAndCause() {
        analytics.Analytics logger = new CompositeLogger(Collections.singletonList(new DefaultAnalyticsProvider()));

        logger.logError("PC-1", new IllegalStateException("boom"));

        boolean found = false;
        for (String line : platform.lines) {
            // The |= keeps found true once any line matches. Lines are matched by prefix and
            // substring, not exactly, so text after the id may vary.
            found |= line.startsWith("ERROR DefaultUsageLogger: PC-1: ") && line.contains("boom");
        }
        assertTrue(platform.lines.toString(), found);
    }
}
