package com.zenrolio.foundation.android.userconsent;

import com.zenrolio.foundation.android.ApplicationDelegateBase;

import java.util.Date;

import settings.SettingsStore;

/**
 * Storage to save and load current consent status.
 */
public class ConsentStorage {

    private final SettingsStore preferences;
    private final String prefix;
    private final String policyVersion;

    public ConsentStorage() {
        this("consent", "1.0");
    }

    public ConsentStatus2 getStatus() {
        if (!preferences.contains(prefix + "_status")) {
            return ConsentStatus2.UNKNOWN;
        }

        // A status saved under another policy version counts as UNKNOWN, so the user is asked
        // again after policy changes.
        if (!policyVersion.equalsIgnoreCase(preferences.getString(prefix + "_policy"))) {
            return ConsentStatus2.UNKNOWN;
        }

        // The fallback code here is unreachable in practice because contains was checked above.
        int status = preferences.getInt(prefix + "_status", ConsentStatus2.UNKNOWN.getCode());
        return ConsentStatus2.fromCode(status);
    }

    void saveStatus(ConsentStatus2 status) {
        // The policy version is saved together with the status so that getStatus accepts the
        // status only for this version.
        preferences.setString(prefix + "_policy", policyVersion);
        preferences.setInt(prefix + "_status", status.getCode());
        // The time of the update is stored in epoch milliseconds.
        preferences.setLong(prefix + "_updated", new Date().getTime());
    }

    /**
     * Constructs storage.
     *
     * @param prefix        Prefix storage should use.
     * @param policyVersion Version of policy saved status matters too.  If rules of the policy changed, user must be asked again.
     */
    protected ConsentStorage(String prefix, String policyVersion) {
        this.prefix = prefix;
        this.policyVersion = policyVersion;
        this.preferences = new SettingsStore(ApplicationDelegateBase.getInstance(), "consent");
    }
}
