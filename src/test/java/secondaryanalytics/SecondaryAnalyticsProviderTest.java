/*
 * Checks that the secondary provider forwards events and errors to App Center by reading what App
 * Center stored for sending. The test builds the composite logger over the provider, tracks one
 * event and logs one error. It then reads App Center's log table from its database and searches
 * the JSON text.
 */
package secondaryanalytics;

import static org.junit.Assert.assertTrue;

import analytics.DefaultAnalyticsProviderTest.RecordingPlatform;
import analytics.params.CompositeLogger;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import org.robolectric.RuntimeEnvironment;
import app.usage.Event;
import app.usage.EventParam;
import com.microsoft.appcenter.analytics.Analytics;
import com.zenrolio.foundation.applicationmanagement.market.Product;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import platform.AppLogger;

/**
 * App Center is configured once per process and keeps that first application and its storage; in a
 * shared sandbox that is whichever earlier test started the app (from the app's logging thread).
 * Naming App Center's package gives this test a sandbox of its own, where it starts with this
 * test's application.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.microsoft.appcenter")
public class SecondaryAnalyticsProviderTest {

    /** The logs App Center has stored for sending, as JSON. */
    private static List<String> storedLogs(Context context) throws Exception {
        // App Center works on its own thread; this answer comes after the calls made before it.
        Analytics.isEnabled().get();
        List<String> logs = new ArrayList<>();
        // The database is App Center's persistence file for this context, opened read-only. Its
        // logs table holds one JSON log per row in the log column.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("com.microsoft.appcenter.persistence").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.rawQuery("SELECT log FROM logs", null)) {
            while (cursor.moveToNext()) {
                logs.add(cursor.getString(0));
            }
        } finally {
            // The database is closed in finally, so it is released even when the query fails.
            db.close();
        }
        return logs;
    }

    @Test
    public void eventsAndErrorsReachAppCenter() throws Exception {
        // The platform reports a release build, not a debug one, before the provider is created.
        AppLogger.initialize(new RecordingPlatform() {
            @Override
            public boolean isDebug() {
                return false;
            }
        });
        Context context = RuntimeEnvironment.getApplication();
        // The provider is given the application context and a purchase product named
        // lifetime_purchase.
        analytics.Analytics logger = new CompositeLogger(Collections.singletonList(new SecondaryAnalyticsProvider(context, new Product.Purchase("lifetime_purchase"))));

        // "Buy now" is stored as Buy_now, with its space turned into an underscore.
        logger.track(new Event("Buy now", EventParam.ofString("placement", "menu")));
        logger.logError("PC-9", new IllegalStateException("boom"));

        // The list's text form joins all stored logs, so one search covers every row.
        String logs = storedLogs(context).toString();
        assertTrue(logs, logs.contains("\"name\":\"Buy_now\"") && logs.contains("\"name\":\"placement\",\"value\":\"menu\""));
        // The handled error keeps its message text and carries its id as errorId.
        assertTrue(logs, logs.contains("\"type\":\"handledError\"") && logs.contains("boom") && logs.contains("\"errorId\":\"PC-9\""));
    }
}
