package analytics.params;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.usage.Analytics;
import app.usage.UsageLoggers;
import app.usage.Event;
import com.zenrolio.foundation.android.debug.DebugMenu;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.LinkedList;
import java.util.List;

/**
 * Only logEvent records and shows anything. All other calls go to UsageLoggers.
 */
public final class ToastLogger implements analytics.Analytics {
    public static final Companion Companion = new Companion(null);
    /**
     * Static, so the recent-events list is shared by all instances and can be read through
     * Companion.getEvents().
     */
    private static final List<Event> events = new LinkedList<>();
    private final Context context;
    private final Handler handler;

    public ToastLogger(Context context) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
    }

    private static void showEventToast(ToastLogger toastLogger, Event event) {
        Toast.makeText(toastLogger.context, event.toString(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void logSessionState(String key, Object value) {
        UsageLoggers.logSessionState(this, key, value);
    }

    @Override
    public void logError(String error, Throwable th) {
        UsageLoggers.logError(this, error, th);
    }

    @Override
    public void logCustomDimension(String key, String value) {
        UsageLoggers.logCustomDimension(this, key, value);
    }

    @Override
    public void logValue(Object scope, String value) {
        UsageLoggers.logValue(this, scope, value);
    }

    @Override
    public void logException(Throwable throwable) {
        UsageLoggers.logException(this, throwable);
    }

    @Override
    public void logUserActivity(String message) {
        UsageLoggers.logUserActivity(this, message);
    }

    @Override
    public void setEnabled(boolean enabled) {
        UsageLoggers.setEnabled(this, enabled);
    }

    @Override
    public void logEvent(Event event) {
        List<Event> events = ToastLogger.events;
        events.add(event);
        // keep only the most recent events
        if (events.size() > 100) {
            CollectionsKt.removeFirst(events);
        }
        // The event is recorded whether or not the toast is enabled.
        if (DebugMenu.isEventsToastEnabled2()) {
            ToastLogger toastLogger = this;
            // The toast is posted to the main looper, so logEvent may be called from a background
            // thread.
            this.handler.post(() -> showEventToast(toastLogger, event));
        }
    }

    @Override
    public void logWithContext(Object scope, String value, String action) {
        UsageLoggers.logWithContext(this, scope, value, action);
    }

    public static final class Companion {
        /**
         * Only forwards to the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the live list, not a copy.
         */
        public final List<Event> getEvents() {
            return ToastLogger.events;
        }

        private Companion() {
        }
    }
}
