package app.remoteconfig;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.Map;
import java.util.concurrent.Executor;

import listeners.OnCompleteListener;
import listeners.OnFailureListener;
import listeners.OnSuccessListener;
import listeners.OnTimeoutListener;

/**
 * Runs a remote config fetch on a worker executor and delivers results on a callback executor. An
 * optional timeout is posted to the main looper.
 */
public abstract class RemoteConfigClient {

    /**
     * Only the timeout runnable is posted here. One handler serves every fetch on this client, so
     * each fetch tags its timeout with its own token and clears only that one.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set on the main thread when a timeout fires and never reset, even by a later fetch.
     */
    private boolean timedOut;

    /**
     * Sets up the arguments for the remote config fetch.
     *
     * @param cacheExpiration  how long the fetch is considered valid
     * @param fetchTimeout  how long until the request times out
     * @param defaults  the collection of default values for the keys if they're missing from the request
     * @param executor  the execution context for the remote fetch
     * @param callbackExecutor  the execution context for callback invocations. typically runs on the main thread
     * @param successListener  function to call upon successfully fetching the data
     * @param completeListener  function to call upon completion of the request operation
     * @param failureListener  function to call upon this request failing
     * @param timeoutListener  function to call upon timing out
     */
    public final void startFetch(
            long cacheExpiration, long fetchTimeout, Map<String, ? extends Object> defaults,
            Executor executor, Executor callbackExecutor, OnSuccessListener successListener, OnCompleteListener completeListener,
            OnFailureListener failureListener, OnTimeoutListener timeoutListener) {

        final Object timeoutToken = new Object();

        // Package the fetch arguments for the subclass
        final FetchRequest request = new FetchRequest(
                cacheExpiration,
                defaults,
                stringSource -> {
                    // Cancels the pending timeout so it cannot fire after a result arrives.
                    mainHandler.removeCallbacksAndMessages(timeoutToken);
                    callbackExecutor.execute(() -> {
                        if (successListener != null) {
                            successListener.onSuccess(stringSource);
                        }
                    });
                },
                () -> {
                    mainHandler.removeCallbacksAndMessages(timeoutToken);
                    callbackExecutor.execute(() -> {
                        if (completeListener != null) {
                            completeListener.onComplete();
                        }
                    });
                },
                throwable -> {
                    mainHandler.removeCallbacksAndMessages(timeoutToken);
                    callbackExecutor.execute(() -> {
                        if (failureListener != null) {
                            failureListener.onFailure(throwable);
                        }
                    });
                },
                () -> {
                    // Does not clear the handler, because the timeout runnable itself calls this.
                    callbackExecutor.execute(() -> {
                        if (timeoutListener != null) {
                            timeoutListener.onTimeout();
                        }
                    });
                }
        );

        // Setup cancellation if there's a timeout
        if (fetchTimeout > 0) {
            mainHandler.postAtTime(new Runnable() {
                @Override
                public final void run() {
                    // handleConfiguration is not interrupted. Success or completion may still be
                    // delivered after the timeout, so subclasses can check isTimedOut().
                    timedOut = true;
                    request.getTimeoutListener().onTimeout();
                    // A timeout reports both onTimeout and onComplete, each through the callback
                    // executor.
                    request.getCompleteListener().onComplete();
                }
            }, timeoutToken, SystemClock.uptimeMillis() + fetchTimeout);
        }

        // The timeout is posted before the work is queued, so its clock includes time spent
        // waiting in the executor.
        executor.execute(() -> {
            handleConfiguration(request);
        });
    }

    protected final boolean isTimedOut() {
        return timedOut;
    }

    /**
     * Initiates the configuration retrieval.
     *
     * @param configuration the request holding the fetch arguments and listeners
     */
    public abstract void handleConfiguration(FetchRequest configuration);
}
