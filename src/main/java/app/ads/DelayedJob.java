/*
 * Runs one job after a delay, with at most one job pending at a time. scheduleJob arms a TimerTask
 * on a lazily made Timer. When the task fires on the timer thread, it posts to a lazily made
 * main-thread Handler, which runs the job and then clears the stored delay, job and task.
 * cancelPending cancels the task and forgets the job. reschedule cancels the task but keeps the
 * delay and job, and arms them again for the full delay.
 */
package app.ads;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DelayedJob {
    private final Lazy mainHandlerLazy = LazyKt.lazy(MainHandlerFactory.INSTANCE);
    private Long pendingDelayMillis;
    private Function0<Unit> pendingJob;
    private final Lazy timer = LazyKt.lazy(TimerFactory.INSTANCE);
    private TimerTask scheduledTask;

    /**
     * Emptying all three fields makes isPending false and leaves reschedule nothing to arm again.
     */
    private final void clearState() {
        this.pendingDelayMillis = null;
        this.scheduledTask = null;
        this.pendingJob = null;
    }

    private final Handler getMainHandler() {
        return (Handler) this.mainHandlerLazy.getValue();
    }

    private final Timer getTimer() {
        return (Timer) this.timer.getValue();
    }

    public static final void onTaskFinished(DelayedJob delayedJob) {
        delayedJob.clearState();
    }

    public static final Handler mainHandlerOf(DelayedJob delayedJob) {
        return delayedJob.getMainHandler();
    }

    public final void cancelPending() {
        TimerTask timerTask = this.scheduledTask;
        if (timerTask != null) {
            timerTask.cancel();
        }
        clearState();
    }

    private static final void runJob(Function0<Unit> job, DelayedJob delayedJob) {
        Intrinsics.checkNotNullParameter(job, "$job");
        Intrinsics.checkNotNullParameter(delayedJob, "this$0");
        job.invoke();
        DelayedJob.onTaskFinished(delayedJob);
    }

    public final void scheduleJob(long delayMillis, Function0<Unit> job) {
        Intrinsics.checkNotNullParameter(job, "job");
        // A call while a task is pending is ignored, so the first job and delay win; call
        // cancelPending or reschedule to replace them.
        if (!isPending()) {
            // The timer fires on its own thread; the job itself runs on the main thread.
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    Handler handler = DelayedJob.mainHandlerOf(DelayedJob.this);
                    DelayedJob delayedJob = DelayedJob.this;
                    handler.post(() -> runJob(job, delayedJob));
                }
            };
            this.pendingJob = job;
            this.scheduledTask = task;
            this.pendingDelayMillis = Long.valueOf(delayMillis);
            getTimer().schedule(task, delayMillis);
        }
    }

    public final boolean isPending() {
        return this.scheduledTask != null;
    }

    public final void reschedule() {
        TimerTask timerTask = this.scheduledTask;
        if (timerTask != null) {
            timerTask.cancel();
        }
        // Clearing the task first makes isPending false, so scheduleJob below does not ignore the
        // call. A job that already ran has no stored delay and is not armed again.
        this.scheduledTask = null;
        Long delay = this.pendingDelayMillis;
        if (delay != null) {
            long longValue = delay.longValue();
            Function0<Unit> job = this.pendingJob;
            if (job != null) {
                scheduleJob(longValue, job);
            }
        }
    }
}
