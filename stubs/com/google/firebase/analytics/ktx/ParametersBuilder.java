// Stand-in for the Firebase SDK (com.google.firebase:firebase-analytics-ktx), which no registry
// here serves in a version that resolves: builds the Bundle of an event's parameters.
package com.google.firebase.analytics.ktx;

import android.os.Bundle;

public final class ParametersBuilder {

    private final Bundle bundle = new Bundle();

    public void param(String key, String value) {
        bundle.putString(key, value);
    }

    public Bundle getBundle() {
        return bundle;
    }
}
