// Stand-in for the Firebase SDK (com.google.firebase:firebase-analytics-ktx), which no registry
// here serves: the Kotlin accessor Firebase.analytics as Java sees it.
package com.google.firebase.analytics.ktx;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.ktx.Firebase;

public final class AnalyticsKt {

    private AnalyticsKt() {
    }

    public static FirebaseAnalytics getAnalytics(Firebase firebase) {
        return FirebaseAnalytics.getInstance();
    }
}
