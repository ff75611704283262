/*
 * Checks that events and errors sent through the composite logger reach Firebase through the
 * primary provider. A tracked event is read back from a recording shadow of Firebase Analytics. A
 * logged error is read back from Crashlytics' custom keys and recorded exceptions.
 */
package primaryanalytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import analytics.DefaultAnalyticsProviderTest.RecordingPlatform;
import analytics.params.CompositeLogger;
import android.os.Bundle;
import org.robolectric.RuntimeEnvironment;
import app.usage.Event;
import app.usage.EventParam;
import app.analytics.firebase.RecordingFirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import java.util.Collections;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import platform.AppLogger;

/**
 * Firebase keeps its state process-wide: the first application that sets it up stays bound to it,
 * and a test that starts the app sets it up from the app's logging thread, which may still run when
 * the next test begins. With Firebase Analytics (through the shadow) and Crashlytics instrumented,
 * this test runs in a sandbox of its own, where only its own provider sets them up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingFirebaseAnalytics.class, instrumentedPackages = "com.google.firebase.crashlytics")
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
        // The logger platform is installed before the provider is built, so it is already in place
        // whenever the provider consults it.
        AppLogger.initialize(platform);
        // The composite logger wraps only the provider under test, so everything tracked goes to
        // that provider alone.
        logger = new CompositeLogger(Collections.singletonList(new PrimaryAnalyticsProvider(RuntimeEnvironment.getApplication())));
    }

    @Test
    public void aTrackedEventReachesFirebaseAnalyticsUnderAFirebaseName() throws InterruptedException {
        // The name has surrounding spaces and a space inside. Trimmed and with the inner space
        // replaced, " Button Click " becomes Button_Click.
        logger.track(new Event(" Button Click ", EventParam.ofString("source", "menu"), EventParam.ofInt("count", 2)));

        // The recording shadow waits until an event arrives under that Firebase name and returns
        // its parameters.
        Bundle params = RecordingFirebaseAnalytics.awaitEvent("Button_Click");
        assertEquals("menu", params.getString("source"));
        // The int parameter 2 arrives in the bundle as a long.
        assertEquals(2L, params.getLong("count"));
    }

    @Test
    public void anErrorReachesCrashlyticsWithItsId() {
        IllegalStateException error = new IllegalStateException("boom");

        logger.logError("PC-7", error);

        // The error's id is set as the ErrorId custom key, alongside the recorded exception
        // itself.
        assertEquals("PC-7", FirebaseCrashlytics.getInstance().getCustomKeys().get("ErrorId"));
        assertTrue(FirebaseCrashlytics.getInstance().getRecordedExceptions().contains(error));
    }
}
