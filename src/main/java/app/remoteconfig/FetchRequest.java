/*
 * Carries one fetch's settings and the four wrapped callbacks that RemoteConfigClient hands to its
 * subclass through handleConfiguration. The constructor is package-private, so instances are
 * created only inside app.remoteconfig, and every field is final.
 */
package app.remoteconfig;

import java.util.Map;

import listeners.OnCompleteListener;
import listeners.OnFailureListener;
import listeners.OnSuccessListener;
import listeners.OnTimeoutListener;

/**
 * Captures the data needed to retrieve updates from the server.
 */
public final class FetchRequest {

    private final long timeoutMillis;
    private final Map<String, Object> defaults;
    private final OnCompleteListener completeListener;
    private final OnFailureListener failureListener;
    private final OnSuccessListener successListener;
    private final OnTimeoutListener timeoutListener;

    /**
     * The argument order puts the success listener before the complete listener, unlike the field
     * order; the defaults map is kept as given, not copied.
     */
    FetchRequest(long timeoutMillis, Map<String, ? extends Object> defaults, OnSuccessListener onSuccessListener, OnCompleteListener onCompleteListener, OnFailureListener onFailureListener, OnTimeoutListener onTimeoutListener) {
        this.timeoutMillis = timeoutMillis;
        this.defaults = (Map<String, Object>) defaults;
        successListener = onSuccessListener;
        completeListener = onCompleteListener;
        failureListener = onFailureListener;
        timeoutListener = onTimeoutListener;
    }

    /**
     * Returns the first constructor argument; RemoteConfigClient passes its cacheExpiration here.
     */
    public final long getTimeoutMillis() {
        return timeoutMillis;
    }

    public final Map<String, Object> getDefaults() {
        return defaults;
    }

    public final OnCompleteListener getCompleteListener() {
        return completeListener;
    }

    public final OnFailureListener getFailureListener() {
        return failureListener;
    }

    public final OnSuccessListener getSuccessListener() {
        return successListener;
    }

    public final OnTimeoutListener getTimeoutListener() {
        return timeoutListener;
    }

}
