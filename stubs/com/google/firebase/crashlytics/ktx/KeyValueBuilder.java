// Stand-in for the Firebase SDK (com.google.firebase:firebase-crashlytics-ktx), which no registry
// here serves: the receiver of setCustomKeys { key(..) }.
package com.google.firebase.crashlytics.ktx;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class KeyValueBuilder {

    private final FirebaseCrashlytics crashlytics;

    public KeyValueBuilder(FirebaseCrashlytics crashlytics) {
        this.crashlytics = crashlytics;
    }

    /**
     * Takes only strings, unlike the SDK's numeric and boolean overloads.
     */
    public void key(String key, String value) {
        crashlytics.setCustomKey(key, value);
    }
}
