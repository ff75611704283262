/*
 * Keeps launch statistics in a KeyValueStore. Construction records the first launch time once.
 * Each recordLaunch call bumps the launch count and notes any change of version name.
 * setExceptionThrown raises a flag that hasExceptionThrown reports. The count and exception keys
 * come from a Keys instance; the time and version keys are fixed strings.
 */
package app.launch;

import com.zenrolio.foundation.android.ApplicationDelegateBase;

import java.util.Date;

import app.settings2.KeyValueStore;

public class DefaultLaunchInfo implements LaunchInfo {

    private final KeyValueStore store;

    private final Keys keys;

    public DefaultLaunchInfo(KeyValueStore keyValueStore, Keys keys) {
        this.store = keyValueStore;
        this.keys = keys;
        recordFirstLaunch();
    }

    private void recordFirstLaunch() {
        // A stored value of 0 means the time is unset, so only the first instance ever constructed
        // writes it.
        if (this.store.getLong2("application.firstLaunchTime", 0) == 0) {
            this.store.putLong2("application.firstLaunchTime", System.currentTimeMillis());
        }
    }

    @Override
    public boolean hasExceptionThrown() {
        return this.store.getBoolean2(this.keys.getExceptionKey(), false);
    }

    @Override
    public int getLaunchCount() {
        return this.store.getInt2(this.keys.getLaunchCountKey(), 0);
    }

    @Override
    public String getPreviousVersion() {
        // Returns null until a version change has been recorded, and also after the very first
        // recorded launch, because the version stored before then was null.
        return this.store.getStringOrDefault("application.prev_version", null);
    }

    public void recordLaunch() {
        // Counts from 0, so the first call stores 1. The constructor does not call this; callers
        // must call it once per launch.
        int launchCount = getLaunchCount() + 1;
        this.store.putInt2(this.keys.getLaunchCountKey(), launchCount);
        String versionName = ApplicationDelegateBase.getInstance().getVersionName();
        String stringOrDefault = this.store.getStringOrDefault("application.version", null);
        // On the first run the stored version is null, which never equals the current name, so
        // prev_version is set to null and upgradeDate to now. If stored is 1.0 and current is 1.1,
        // prev_version becomes 1.0.
        if (!versionName.equals(stringOrDefault)) {
            this.store.putString2("application.version", versionName);
            this.store.putString2("application.prev_version", stringOrDefault);
            this.store.putLong2("application.upgradeDate", new Date().getTime());
        }
    }

    public void setExceptionThrown() {
        this.store.putBoolean2(this.keys.getExceptionKey(), true);
    }

    public DefaultLaunchInfo() {
        // Uses the shared application component as the store, with the fixed key names from
        // DefaultKeys.
        this(ApplicationDelegateBase.getSharedComponent(), new DefaultKeys());
    }

    public static class DefaultKeys implements Keys {
        @Override
        public String getExceptionKey() {
            return "application.exception_thrown";
        }

        @Override
        public String getLaunchCountKey() {
            return "application.launchCount";
        }
    }
}
