/*
 * Wraps a FirebaseRemoteConfig in RemoteConfigValues so that callers can read it as a
 * StringSource.
 */
package app.remoteconfig.firebase;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.remoteconfig.StringSource;

public final class RemoteConfigMappingKt {

    public static final StringSource toConfigValues(final FirebaseRemoteConfig firebaseRemoteConfig) {
        return new RemoteConfigValues(firebaseRemoteConfig);
    }
}
