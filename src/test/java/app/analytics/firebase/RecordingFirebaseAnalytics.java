/*
 * A Robolectric shadow of FirebaseAnalytics. Every logEvent call is queued with its name and
 * parameters, then passed on to the real implementation. Tests read events with awaitEvent. The
 * queue is static, so it collects events from every instance and thread in the sandbox.
 */
package app.analytics.firebase;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.AbstractMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Notes each event that reaches the served FirebaseAnalytics, then lets it log the event as it
 * does. Tests that name this shadow run in their own sandbox.
 */
@Implements(FirebaseAnalytics.class)
public class RecordingFirebaseAnalytics {
    /**
     * An unbounded blocking queue that awaitEvent drains.
     */
    private static final BlockingQueue<Map.Entry<String, Bundle>> events = new LinkedBlockingQueue<>();

    @RealObject
    private FirebaseAnalytics real;

    @Implementation
    public void logEvent(String name, Bundle params) {
        events.add(new AbstractMap.SimpleImmutableEntry<>(name, params));
        // The direct reflector calls the real logEvent and skips this shadow; calling the method
        // normally would loop back here.
        reflector(Direct_.class, real).logEvent(name, params);
    }

    /** The parameters of the next event of that name to reach Firebase Analytics, or null after 10 s without. */
    public static Bundle awaitEvent(String name) throws InterruptedException {
        // The deadline is fixed once, and each poll waits only for the time left. For example,
        // after 4 s spent on other events, the next poll waits at most 6 s.
        long end = System.currentTimeMillis() + 10_000;
        // Events with other names are taken off the queue and dropped, so a later wait for those
        // names will not find them.
        for (Map.Entry<String, Bundle> event; (event = events.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null; ) {
            if (event.getKey().equals(name)) {
                return event.getValue();
            }
        }
        return null;
    }

    @ForType(FirebaseAnalytics.class)
    interface Direct_ {
        @Direct
        void logEvent(String name, Bundle params);
    }
}
