package primaryanalytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import analytics.DefaultAnalyticsProviderTest.RecordingPlatform;
import analytics.params.CompositeLogger;
import android.Manifest;
import android.os.Bundle;
import org.robolectric.RuntimeEnvironment;
import app.usage.Event;
import app.usage.EventParam;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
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
        // Granted at install on a device, as the manifest asks: measurement uploads over the network.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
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
    public void aTrackedEventReachesFirebaseAnalyticsUnderAFirebaseName() throws InterruptedException {
        BlockingQueue<Bundle> buttonClicks = new LinkedBlockingQueue<>();
        // The served measurement SDK tells its listeners of each event it logs.
        AppMeasurementSdk.getInstance(RuntimeEnvironment.getApplication()).registerOnMeasurementEventListener(
                (origin, name, params, timestamp) -> {
                    if (name.equals("Button_Click")) {
                        buttonClicks.add(params);
                    }
                });

        logger.track(new Event(" Button Click ", EventParam.ofString("source", "menu"), EventParam.ofInt("count", 2)));

        Bundle params = buttonClicks.poll(10, TimeUnit.SECONDS);
        assertEquals("menu", params.getString("source"));
        assertEquals(2L, params.getLong("count"));
    }

    @Test
    public void anErrorReachesCrashlyticsWithItsId() {
        IllegalStateException error = new IllegalStateException("boom");

        logger.logError("PC-7", error);

        assertEquals("PC-7", FirebaseCrashlytics.getInstance().getCustomKeys().get("ErrorId"));
        assertTrue(FirebaseCrashlytics.getInstance().getRecordedExceptions().contains(error));
    }
}
