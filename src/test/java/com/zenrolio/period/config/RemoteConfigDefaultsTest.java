/*
 * Checks that a remote config fetch hands the app's default values to its success listener on the
 * main thread when the backend knows no values. The fake client answers synchronously from the
 * request it is given. What the test actually observes is how the factory's builder carries the
 * defaults into that request and moves the answer to the main looper.
 */
package com.zenrolio.period.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.remoteconfig.FetchRequest;
import app.remoteconfig.RemoteConfigClient;
import app.remoteconfig.RemoteConfigFactory;
import app.remoteconfig.StringSource;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigDefaultsTest {

    /** A backend that has no values of its own, so it answers with the request's defaults. */
    private static final class DefaultsOnlyClient extends RemoteConfigClient {
        @Override
        public void handleConfiguration(FetchRequest request) {
            Map<String, Object> defaults = request.getDefaults();
            // The success listener gets a lookup that answers every key from the request's
            // defaults, cast to String. A key without a default gives null.
            request.getSuccessListener().onSuccess(key -> (String) defaults.get(key));
            // Success is reported before completion.
            request.getCompleteListener().onComplete();
        }
    }

    @Test
    public void fetchDeliversTheAppDefaultsOnTheMainThread() throws InterruptedException {
        Map<String, String> received = new HashMap<>();
        boolean[] onMainThread = {false};
        RemoteConfigFactory.create(new DefaultsOnlyClient())
                .setDefaults(DefaultsInitializer.INSTANCE)
                .setFetchTimeout(TimeUnit.SECONDS.toMillis(10))
                .setOnSuccessListener((StringSource values) -> {
                    // The listener records which thread ran it, and the check is made only after
                    // the polling loop.
                    onMainThread[0] = Looper.myLooper() == Looper.getMainLooper();
                    // The four keys are read, so the map ends up with four entries even if a value
                    // is null.
                    for (String key : new String[]{"subscription_screen", "black_friday_old", "black_friday_new", "tutorial"}) {
                        received.put(key, values.getString(key));
                    }
                })
                .fetch();
        // The fetch runs on the builder's own thread; its answer is posted to the main looper.
        for (int i = 0; i < 200 && received.isEmpty(); i++) {
            // The loop runs up to 200 rounds of 10 ms, about two seconds. After each pause the
            // main looper runs whatever the fetch has posted, and the loop stops as soon as the
            // listener has filled the map.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // All four keys are present, but only two have their value checked against the default
        // text.
        assertEquals(4, received.size());
        assertEquals("default", received.get("tutorial"));
        assertEquals("default", received.get("subscription_screen"));
        assertTrue(onMainThread[0]);
    }
}
