// Stand-in for Firebase (not served by any registry): one remote config value.
package com.google.firebase.remoteconfig;

/**
 * Only asString here, unlike the SDK.
 */
public class FirebaseRemoteConfigValue {
    private final String value;

    FirebaseRemoteConfigValue(String value) {
        this.value = value;
    }

    public String asString() {
        return value;
    }
}
