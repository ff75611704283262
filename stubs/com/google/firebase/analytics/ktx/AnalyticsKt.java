// Stand-in for the Firebase SDK (com.google.firebase:firebase-analytics-ktx), which no registry
// here serves in a version that resolves: the Kotlin accessor Firebase.analytics as Java sees it,
// handing on to the served FirebaseAnalytics of the default FirebaseApp.
package com.google.firebase.analytics.ktx;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.ktx.Firebase;

public final class AnalyticsKt {

    private AnalyticsKt() {
    }

    public static FirebaseAnalytics getAnalytics(Firebase firebase) {
        return FirebaseAnalytics.getInstance(FirebaseApp.getInstance().getApplicationContext());
    }
}
