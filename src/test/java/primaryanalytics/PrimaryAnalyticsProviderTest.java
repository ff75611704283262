package primaryanalytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import analytics.DefaultAnalyticsProviderTest.RecordingPlatform;
import analytics.params.CompositeLogger;
import android.os.Bundle;
import org.robolectric.RuntimeEnvironment;
import app.usage.Event;
import app.usage.EventParam;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import platform.AppLogger;

@RunWith(RobolectricTestRunner.class)
public class PrimaryAnalyticsProviderTest {

    private analytics.Analytics logger;

    @Before
    public void createTheApplicationsLogger() {
        // Not a debug build, so crash reporting is on.
        RecordingPlatform platform = new RecordingPlatform() {
            @Override
            public boolean isDebug() {
                return false;
            }
        };
        AppLogger.initialize(platform);
        logger = new CompositeLogger(Collections.singletonList(new PrimaryAnalyticsProvider(RuntimeEnvironment.getApplication())));
    }

    @Test
    public void aTrackedEventReachesFirebaseAnalyticsUnderAFirebaseName() {
        logger.track(new Event(" Button Click ", EventParam.ofString("source", "menu"), EventParam.ofInt("count", 2)));

        List<Map.Entry<String, Bundle>> events = FirebaseAnalytics.getInstance().getLoggedEvents();
        Map.Entry<String, Bundle> last = events.get(events.size() - 1);
        assertEquals("Button_Click", last.getKey());
        assertEquals("menu", last.getValue().getString("source"));
        assertEquals(2L, last.getValue().getLong("count"));
    }

    @Test
    public void anErrorReachesCrashlyticsWithItsId() {
        IllegalStateException error = new IllegalStateException("boom");

        logger.logError("PC-7", error);

        assertEquals("PC-7", FirebaseCrashlytics.getInstance().getCustomKeys().get("ErrorId"));
        assertTrue(FirebaseCrashlytics.getInstance().getRecordedExceptions().contains(error));
    }
}
