/*
 * Buffers analytics calls as LogEvent objects in a concurrent queue and replays them on one
 * background thread to every logger built by UsageLoggerFactory. Nothing is replayed until
 * setEnabled decides. With true, the loggers are created once on the executor. With false, a queue
 * clear is scheduled. Both paths set the ready flag, and after that every enqueue schedules a
 * drain. The single-thread executor runs creation, clearing and drains one at a time in submission
 * order, so they never overlap. Each LogEvent class captures one interface call and replays it on
 * each logger in the list.
 */
package analytics.params;

import app.usage.Analytics;
import app.usage.Event;
import app.usage.UsageLoggerFactory;
import com.zenrolio.foundation.android.ApplicationDelegateBase;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AsyncLogger implements analytics.Analytics {
    private final UsageLoggerFactory loggerFactory;
    /**
     * One thread runs logger creation, queue clearing and drains in the order they are submitted.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Offered to from any caller thread; it is polled and cleared only by tasks on the executor.
     */
    private Queue<LogEvent> queue = new ConcurrentLinkedQueue<>();
    /**
     * Starts empty and is replaced by createLoggers; it is read and written only on the executor
     * thread.
     */
    private List<? extends Analytics> loggers = CollectionsKt.emptyList();
    // set once the loggers are created or logging is turned off; from then on queued events are drained
    private final AtomicBoolean ready = new AtomicBoolean();
    /**
     * Makes startInitialization submit the creation task at most once, however often
     * setEnabled(true) is called before ready is set.
     */
    private final AtomicBoolean initStarted = new AtomicBoolean();

    public AsyncLogger(UsageLoggerFactory loggerFactory) {
        this.loggerFactory = loggerFactory;
    }

    private static void clearQueue(AsyncLogger asyncLogger) {
        asyncLogger.queue.clear();
    }

    /**
     * Before ready is set, events only accumulate. After it is set, each offer schedules its own
     * drain task. A drain that finds the queue already emptied by an earlier drain simply exits.
     */
    private synchronized void enqueue(LogEvent event) {
        this.queue.offer(event);
        if (this.ready.get()) {
            scheduleDrain();
        }
    }

    private void startInitialization() {
        if (!this.initStarted.compareAndSet(false, true)) {
            return;
        }
        this.executor.execute(() -> createLoggers(this));
    }

    /**
     * Runs on the executor thread. A null or empty factory result throws there, before ready is
     * set. Otherwise it publishes the list, notifies the init listener, then sets ready and drains
     * everything queued while creation was pending. Because ready is set before that drain is
     * scheduled, an event enqueued in between still gets a drain, either this one or its own.
     */
    private static void createLoggers(AsyncLogger asyncLogger) {
        List<Analytics> create = asyncLogger.loggerFactory.create();
        if (create == null || create.isEmpty()) {
            throw new IllegalStateException("At least one logger must be supplied");
        }
        asyncLogger.loggers = create;
        ApplicationDelegateBase.getInstance().getLoggerInitListener().onLoggersInitialized();
        asyncLogger.ready.set(true);
        asyncLogger.scheduleDrain();
    }

    private void scheduleDrain() {
        this.executor.execute(() -> drainQueue(this));
    }

    /**
     * Keeps polling until the queue is empty, so events offered while the loop runs are replayed
     * by the same task.
     */
    private static void drainQueue(AsyncLogger asyncLogger) {
        while (!asyncLogger.queue.isEmpty()) {
            LogEvent poll = asyncLogger.queue.poll();
            if (poll != null) {
                poll.log(asyncLogger.loggers);
            }
        }
    }

    @Override
    public void logSessionState(String key, Object value) {
        enqueue(new KeyObjectLogEvent(key, value));
    }

    @Override
    public void logError(String error, Throwable tr) {
        enqueue(new ErrorLogEvent(error, tr));
    }

    @Override
    public void logCustomDimension(String name, String value) {
        enqueue(new KeyValueLogEvent(name, value));
    }

    @Override
    public void logValue(Object scope, String value) {
        // Mask 4 makes the extra constructor pass a null context, so this event replays through
        // logValue rather than logWithContext.
        enqueue(new ActivityLogEvent(scope, value, null, 4, null));
    }

    @Override
    public void logException(Throwable throwable) {
        // Exceptions are queued as error events with a fixed description, so the loggers receive
        // logError, not logException.
        enqueue(new ErrorLogEvent("no description", throwable));
    }

    @Override
    public void logUserActivity(String event) {
        enqueue(new MessageLogEvent(event));
    }

    /**
     * Once ready is set, every call is ignored. Until then, true starts initialization at most
     * once. False queues a clear behind any earlier executor task and sets ready at once, so
     * enqueues after it schedule drains.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (this.ready.get()) {
            return;
        }
        if (enabled) {
            startInitialization();
        } else {
            this.executor.execute(() -> clearQueue(this));
            this.ready.set(true);
        }
    }

    @Override
    public void logEvent(Event event) {
        enqueue(new AnalyticsEventLogEvent(event));
    }

    @Override
    public void logWithContext(Object scope, String value, String context) {
        enqueue(new ActivityLogEvent(scope, value, context));
    }

    /**
     * Each implementation holds the arguments of one call and replays that call on every logger in
     * the given list.
     */
    private interface LogEvent {
        void log(List<? extends Analytics> list);
    }

    private static final class ActivityLogEvent implements LogEvent {
        private final String context;
        private final Object scope;
        private final String value;

        public ActivityLogEvent(Object scope, String value, String context) {
            this.scope = scope;
            this.value = value;
            this.context = context;
        }

        @Override
        public void log(List<? extends Analytics> logger) {
            for (Analytics analytics : logger) {
                String context = this.context;
                if (context != null) {
                    analytics.logWithContext(this.scope, this.value, context);
                } else {
                    analytics.logValue(this.scope, this.value);
                }
            }
        }

        /**
         * When bit value 4 is set in mask, context is replaced with null; the marker argument is
         * not read.
         */
        public ActivityLogEvent(Object scope, String value, String context, int mask, DefaultConstructorMarker marker) {
            this(scope, value, (mask & 4) != 0 ? null : context);
        }
    }

    private static final class KeyValueLogEvent implements LogEvent {
        private final String key;
        private final String value;

        public KeyValueLogEvent(String key, String value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public void log(List<? extends Analytics> logger) {
            for (Analytics analytics : logger) {
                analytics.logCustomDimension(this.key, this.value);
            }
        }
    }

    private static final class ErrorLogEvent implements LogEvent {
        private final String error;
        private final Throwable tr;

        public ErrorLogEvent(String error, Throwable tr) {
            this.error = error;
            this.tr = tr;
        }

        @Override
        public void log(List<? extends Analytics> logger) {
            for (Analytics analytics : logger) {
                analytics.logError(this.error, this.tr);
            }
        }
    }

    private static final class AnalyticsEventLogEvent implements LogEvent {
        private final Event event;

        public AnalyticsEventLogEvent(Event event) {
            this.event = event;
        }

        @Override
        public void log(List<? extends Analytics> logger) {
            for (Analytics analytics : logger) {
                analytics.logEvent(this.event);
            }
        }
    }

    private static final class KeyObjectLogEvent implements LogEvent {
        private final String key;
        private final Object value;

        public KeyObjectLogEvent(String key, Object value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public void log(List<? extends Analytics> logger) {
            for (Analytics analytics : logger) {
                analytics.logSessionState(this.key, this.value);
            }
        }
    }

    private static final class MessageLogEvent implements LogEvent {
        private final String event;

        public MessageLogEvent(String event) {
            this.event = event;
        }

        @Override
        public void log(List<? extends Analytics> logger) {
            for (Analytics analytics : logger) {
                analytics.logUserActivity(this.event);
            }
        }
    }
}
