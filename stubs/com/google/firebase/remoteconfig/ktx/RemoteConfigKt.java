// Stand-in for Firebase (not served by any registry): the Kotlin entry points of remote config: the one remote config
// instance, and settings built by a Kotlin builder lambda.
package com.google.firebase.remoteconfig.ktx;

import com.google.firebase.ktx.Firebase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RemoteConfigKt {
    private static FirebaseRemoteConfig remoteConfig;

    public static synchronized FirebaseRemoteConfig getRemoteConfig(Firebase firebase) {
        if (remoteConfig == null) {
            remoteConfig = new FirebaseRemoteConfig();
        }
        return remoteConfig;
    }

    public static FirebaseRemoteConfigSettings remoteConfigSettings(Function1<? super FirebaseRemoteConfigSettings.Builder, Unit> init) {
        FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
        init.invoke(builder);
        return builder.build();
    }
}
