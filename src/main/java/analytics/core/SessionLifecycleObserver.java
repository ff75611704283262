package analytics.core;

import com.eltenix.analytics.internal.lifecycle.ILifecycle;
import com.eltenix.analytics.internal.queue.QueueManager;

// Session lifecycle bridge: schedules stop/start of activity on the incoming queue.
public final class SessionLifecycleObserver implements ILifecycle {
    /**
     * The facade is passed to every queued task, and each task reads its api only when it runs.
     */
    public final TrackerHandle facade;

    public SessionLifecycleObserver(TrackerHandle facade) {
        this.facade = facade;
    }

    @Override
    public final void onEnterBackground() {
        // The lifecycle callback returns immediately. The stop-activity call happens later, when
        // the queue runs EnterBackgroundTask.
        QueueManager.Companion.runIncoming(new EnterBackgroundTask(facade));
    }

    @Override
    public final void onEnterForeground() {
        QueueManager.Companion.runIncoming(new EnterForegroundTask(facade));
    }
}
