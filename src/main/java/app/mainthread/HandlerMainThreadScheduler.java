/*
 * Splits work between the Android main thread, reached through a Handler on the main Looper, and a
 * SerialExecutor. The SerialExecutor wraps the executor passed in and runs its tasks one at a time
 * in submission order.
 */
package app.mainthread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import androidx.work.impl.utils.SerialExecutor;

public class HandlerMainThreadScheduler implements MainThreadScheduler {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Adapts main-thread posting to the Executor interface, so any Executor consumer runs its
     * tasks on the main thread.
     */
    private final Executor mainExecutor = new Executor() {
        @Override
        public void execute(Runnable r) {
            postToMainThread(r);
        }
    };

    private final SerialExecutor serialExecutor;

    public HandlerMainThreadScheduler(Executor executor) {
        this.serialExecutor = new SerialExecutor(executor);
    }

    @Override
    public SerialExecutor getSerialExecutor() {
        return serialExecutor;
    }

    @Override
    public Executor getMainExecutor() {
        return mainExecutor;
    }

    @Override
    public void execute2(Runnable task) {
        serialExecutor.execute(task);
    }

    public void postToMainThread(Runnable l) {
        mainHandler.post(l);
    }
}
