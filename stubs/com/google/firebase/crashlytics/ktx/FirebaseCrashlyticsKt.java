// Stand-in for the Firebase SDK (com.google.firebase:firebase-crashlytics-ktx), which no registry
// here serves: the Kotlin accessors Firebase.crashlytics and setCustomKeys as Java sees them.
package com.google.firebase.crashlytics.ktx;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.ktx.Firebase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FirebaseCrashlyticsKt {

    private FirebaseCrashlyticsKt() {
    }

    public static FirebaseCrashlytics getCrashlytics(Firebase firebase) {
        return FirebaseCrashlytics.getInstance();
    }

    public static void setCustomKeys(FirebaseCrashlytics crashlytics, Function1<? super KeyValueBuilder, Unit> init) {
        init.invoke(new KeyValueBuilder(crashlytics));
    }
}
