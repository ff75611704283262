/*
 * Checks the upgrade from the older database file. The test writes database.db and its -wal file
 * into the app's database folder, attaches the providers and starts MainActivity. It then expects
 * database2.db and database2.db-wal to hold the same bytes.
 */
package com.zenrolio.period;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.test.platform.app.InstrumentationRegistry;

import com.zenrolio.period.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.purchase.PurchaseManager;

/**
 * An update from the version that kept its data in database.db: the main screen copies it to
 * database2.db before Flutter starts, with what its write-ahead log still holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PeriodApplication.class)
public class LegacyDatabaseTest {

    @After
    public void endProcess() {
        // Clears the purchase singleton so later tests don't inherit it.
        PurchaseManager.setInstance(null);
    }

    @Test
    public void theMainScreenCopiesTheLegacyDatabaseWithItsLog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File legacy = app.getDatabasePath("database.db");
        // The databases folder may not exist yet in a fresh Robolectric app.
        legacy.getParentFile().mkdirs();
        Files.write(legacy.toPath(), "pages".getBytes(StandardCharsets.UTF_8));
        // SQLite names the log by adding -wal to the database path; recent writes can sit there
        // until checkpointed, so the log has to be copied too.
        Files.write(new File(legacy.getPath() + "-wal").toPath(), "recent changes".getBytes(StandardCharsets.UTF_8));

        AppStartTest.attachProviders(app);
        // Runs the main screen through resume; after that, both copies must exist.
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> Robolectric.buildActivity(MainActivity.class).setup());

        assertEquals("pages", new String(Files.readAllBytes(app.getDatabasePath("database2.db").toPath()), StandardCharsets.UTF_8));
        assertEquals("recent changes",
                new String(Files.readAllBytes(app.getDatabasePath("database2.db-wal").toPath()), StandardCharsets.UTF_8));
    }
}
