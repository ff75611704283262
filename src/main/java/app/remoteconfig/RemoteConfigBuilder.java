package app.remoteconfig;

import android.os.Handler;
import android.os.Looper;

import androidx.core.os.ExecutorCompat;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

import listeners.OnCompleteListener;
import listeners.OnFailureListener;
import listeners.OnSuccessListener;
import listeners.OnTimeoutListener;

/**
 * A builder for defining key-value fetch arguments.
 */
public final class RemoteConfigBuilder {

    private final RemoteConfigClient client;
    private Executor executor;
    private Executor callbackExecutor;
    private long cacheExpiration;
    private long fetchTimeout;
    private Map<String, ? extends Object> defaults;
    private OnSuccessListener successListener;
    private OnCompleteListener completeListener;
    private OnFailureListener failureListener;
    private OnTimeoutListener timeoutListener;

    public RemoteConfigBuilder(RemoteConfigClient client) {
        this.client = client;

        // Each builder has its own single-thread executor, so its fetches run one at a time in
        // call order.
        executor = Executors.newSingleThreadExecutor();
        // Listeners are called on the main thread by default.
        callbackExecutor = ExecutorCompat.create(new Handler(Looper.getMainLooper()));
        // Defaults are a one-hour cache expiration and a four-second fetch timeout.
        cacheExpiration = TimeUnit.HOURS.toMillis(1);
        fetchTimeout = TimeUnit.SECONDS.toMillis(4);

        defaults = MapsKt.emptyMap();
    }

    /**
     * Sets the cache expiration period in the {@link TimeUnit} format.
     *
     * @param duration  how long the keys should be valid for
     * @param unit  the unit of the duration
     * @return current builder for call chaining
     */
    public RemoteConfigBuilder setCacheExpiration(long duration, TimeUnit unit) {
        // TimeUnit.toSeconds truncates: 1500 ms becomes 1 second and 999 ms becomes 0.
        return setCacheExpirationSeconds(TimeUnit.SECONDS.toMillis(unit.toSeconds(duration)));
    }

    /**
     * Sets the cache expiration period as a duration value.
     *
     * @param cacheExpiration  how long the keys should be valid for
     * @return current builder for call chaining
     */
    public RemoteConfigBuilder setCacheExpirationSeconds(long cacheExpiration) {
        this.cacheExpiration = cacheExpiration;
        return this;
    }

    /**
     * Sets the default values built by the given function.
     *
     * @param defaultsBuilder  the function to update the built defaults with
     * @return current builder for call chaining
     */
    public RemoteConfigBuilder setDefaults(Function1<? super ConfigDefaults, Unit> defaultsBuilder) {
        // Uses a fresh store on every call, so a second setDefaults replaces the earlier defaults
        // instead of merging them.
        DefaultsStore builder = new DefaultsStore();
        defaultsBuilder.invoke(builder);
        defaults = builder.getValues();
        return this;
    }

    /**
     * Sets up the request with the defined arguments and starts it.
     */
    public void fetch() {
        // Each call starts a new request with the current settings. Only the success listener has
        // a setter here, so the complete, failure and timeout listeners stay null and are skipped.
        client.startFetch(
                cacheExpiration,
                fetchTimeout,
                defaults,
                executor,
                callbackExecutor,
                successListener,
                completeListener,
                failureListener,
                timeoutListener
        );
    }

    /**
     * Sets how long to wait before the fetch times out.
     *
     * @param fetchTimeout  the timeout as a duration value
     * @return current builder for call chaining
     */
    public RemoteConfigBuilder setFetchTimeout(long fetchTimeout) {
        // Takes the same units as the default built in the constructor.
        this.fetchTimeout = fetchTimeout;
        return this;
    }

    /**
     * Optionally, a function to be executed on success
     *
     * @param listener  the function to be called
     * @return current builder for call chaining
     */
    public RemoteConfigBuilder setOnSuccessListener(OnSuccessListener listener) {
        successListener = listener;
        return this;
    }
}
