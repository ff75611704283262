/*
 * When run, checks whether the watched future has finished. If not, it cancels the future with
 * interruption, logs a warning under the BillingClient tag, and runs the optional timeout
 * callback.
 */
package app.billing;

import com.google.android.gms.internal.play_billing.zzb;

import java.util.concurrent.Future;

public final class TimeoutTask implements Runnable {
    public final Future future;
    public final Runnable onTimeout;

    public TimeoutTask(Future future, Runnable onTimeout) {
        this.future = future;
        this.onTimeout = onTimeout;
    }

    @Override
    public final void run() {
        Future future = this.future;
        Runnable runnable = this.onTimeout;
        // A future that is already done or cancelled is left alone, and the callback is skipped.
        if (!future.isDone() && !future.isCancelled()) {
            future.cancel(true);
            zzb.zzo("BillingClient", "Async task is taking too long, cancel it!");
            if (runnable != null) {
                runnable.run();
            }
        }
    }
}
