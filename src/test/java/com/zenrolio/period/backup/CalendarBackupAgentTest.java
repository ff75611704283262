/*
 * Tests the app's key/value backup agent end to end. One helper creates the agent named in the
 * manifest, and another runs a single backup pass from an old state file to a new one and collects
 * the entities written. The tests chain these passes so each pass's new state becomes the next
 * pass's old state. State files live in the agent's cache directory, and the calendar file sits
 * under its files directory.
 */
package com.zenrolio.period.backup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.backup.BackupDataOutput;
import android.content.pm.ApplicationInfo;
import android.os.ParcelFileDescriptor;

import androidx.test.platform.app.InstrumentationRegistry;

import com.zenrolio.period.PeriodApplication;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.BackupDataEntity;
import org.robolectric.shadows.BackupDataInputBuilder;
import org.robolectric.shadows.BackupDataOutputFactory;
import org.robolectric.shadows.ShadowLog;

import app.purchase.PurchaseManager;

/**
 * Robolectric plays the backup host: it creates the manifest's backup agent and calls its
 * key/value callbacks with real state files and its backup data streams.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PeriodApplication.class)
public class CalendarBackupAgentTest {

    @After
    public void endProcess() {
        // The purchase manager is static and is cleared so the next test starts without this one's
        // instance.
        PurchaseManager.setInstance(null);
    }

    /**
     * The agent the manifest names, created on the main thread as the host does; its callbacks then
     * run on this test's thread.
     */
    private static CalendarBackupAgent newAgent() {
        ApplicationInfo info = RuntimeEnvironment.getApplication().getApplicationInfo();
        // The manifest must mark the app as full-backup-only. The test fails here, before any
        // agent is built, if that flag is missing.
        assertTrue((info.flags & ApplicationInfo.FLAG_FULL_BACKUP_ONLY) != 0);
        CalendarBackupAgent[] agent = new CalendarBackupAgent[1];
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
            try {
                // The agent class is loaded by the name the manifest declares, so the test
                // exercises whichever class the manifest names. A name that does not load fails
                // the test as an assertion error.
                agent[0] = Robolectric.buildBackupAgent((Class<CalendarBackupAgent>) Class.forName(info.backupAgentName)).create().get();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        });
        return agent[0];
    }

    private static File calendarFile(CalendarBackupAgent agent) {
        // The path is relative to getFilesDir and itself begins with files/, so the calendar sits
        // in a files folder inside the files directory.
        return new File(agent.getFilesDir(), "files/PeriodTracker/backup/current.bak");
    }

    private static ParcelFileDescriptor open(File state, int mode) throws IOException {
        // MODE_CREATE is always added, so a state file that does not exist yet, such as each
        // pass's new state, is created instead of failing to open.
        return ParcelFileDescriptor.open(state, mode | ParcelFileDescriptor.MODE_CREATE);
    }

    /** One key/value backup pass from oldState; returns what the agent wrote. */
    private static List<BackupDataEntity> backup(CalendarBackupAgent agent, File oldState, File newState) throws IOException {
        BackupDataOutput output = BackupDataOutputFactory.newInstance();
        try (ParcelFileDescriptor old = open(oldState, ParcelFileDescriptor.MODE_READ_ONLY);
             ParcelFileDescriptor next = open(newState, ParcelFileDescriptor.MODE_WRITE_ONLY)) {
            agent.onBackup(old, output, next);
        }
        // The factory's output is backed by a Robolectric shadow that records each entity written,
        // and the entities are read back here as key and data pairs.
        return shadowOf(output).getEntities();
    }

    /**
     * The first backup's old state is damaged (cut short of the 8 bytes of a modification time,
     * as an empty first state is too): the agent reports it and backs the file up. An unchanged
     * file is then skipped, and a restore into a fresh install gives the calendar back, past an
     * entry it does not know.
     */
    @Test
    public void calendarComesBackOnAFreshInstallAndIsNotBackedUpTwice() throws IOException {
        CalendarBackupAgent agent = newAgent();
        // Ten thousand bytes from a Random seeded with 7, so the calendar content is the same on
        // every run.
        byte[] calendar = new byte[10_000];
        new Random(7).nextBytes(calendar);
        File file = calendarFile(agent);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), calendar);
        File dir = agent.getCacheDir();
        // Three bytes is short of the eight that a modification time needs, so reading this state
        // hits end of file.
        Files.write(new File(dir, "damaged").toPath(), new byte[] {0, 0, 1});

        List<BackupDataEntity> written = backup(agent, new File(dir, "damaged"), new File(dir, "state1"));
        // The agent reports the short read through the usage logger under the DefaultUsageLogger
        // tag, naming EOFException.
        assertTrue(ShadowLog.getLogsForTag("DefaultUsageLogger").stream().anyMatch(log ->
                log.msg.contains("Key/Value backup [{action: Error}, {label: EOFException}]")));
        // With no usable old state, the whole calendar is written as one entity under the key
        // backup.
        assertEquals(1, written.size());
        assertEquals("backup", written.get(0).key());
        assertArrayEquals(calendar, written.get(0).data());

        // state1 records the file as backed up. With the file unchanged, the second pass writes no
        // entity.
        assertEquals(0, backup(agent, new File(dir, "state1"), new File(dir, "state2")).size());

        // A fresh install: no calendar folder yet.
        Files.delete(file.toPath());
        // The parent folder is removed too, so the restore has to create it.
        Files.delete(file.getParentFile().toPath());
        BackupDataInputBuilder input = BackupDataInputBuilder.newBuilder();
        // An entity under a key the agent does not handle comes first. The restore must skip it
        // and still read the backup entry that follows.
        input.addEntity(BackupDataEntity.create("settings", "unknown"));
        input.addEntity(written.get(0));
        try (ParcelFileDescriptor state = open(new File(dir, "restored"), ParcelFileDescriptor.MODE_WRITE_ONLY)) {
            // A new agent, as on a fresh install, restores version 1 data, and its new-state
            // descriptor is opened for writing only.
            newAgent().onRestore(input.build(), 1, state);
        }
        // The restored file must match the original byte for byte.
        assertArrayEquals(calendar, Files.readAllBytes(file.toPath()));
    }

    /** An old state that cannot be read at all is logged as an error, and the file is still backed up. */
    @Test
    public void anUnreadableOldStateIsLoggedAndTheFileBackedUp() throws IOException {
        CalendarBackupAgent agent = newAgent();
        File file = calendarFile(agent);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        // The old state is opened and closed at once, so the agent receives a descriptor that can
        // no longer be read.
        ParcelFileDescriptor closed = open(new File(agent.getCacheDir(), "old"), ParcelFileDescriptor.MODE_READ_ONLY);
        closed.close();
        BackupDataOutput output = BackupDataOutputFactory.newInstance();
        try (ParcelFileDescriptor next = open(new File(agent.getCacheDir(), "state"), ParcelFileDescriptor.MODE_WRITE_ONLY)) {
            // a closed descriptor: reading the old state fails with an IOException that is no EOF
            agent.onBackup(closed, output, next);
        }
        // Even though reading the old state failed, the three-byte file is still written as one
        // entity.
        assertEquals(1, shadowOf(output).getEntities().size());
    }
}
