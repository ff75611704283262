/*
 * A FirebaseTracker subclass that adds nothing; the constructor only forwards the context.
 */
package primaryanalytics;

import android.content.Context;

import app.analytics.firebase.FirebaseTracker;

/**
 * The application's first reporter: FirebaseTracker, with its default settings, under the name the
 * application lists it by.
 */
public class PrimaryAnalyticsProvider extends FirebaseTracker {

    public PrimaryAnalyticsProvider(final Context context) {
        super(context);
    }
}
