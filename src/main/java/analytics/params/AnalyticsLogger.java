/*
 * Static entry point that forwards events, errors and exceptions to the Analytics instance from
 * ApplicationDelegateBase.getAnalytics. That instance is resolved on first use and reused
 * afterwards. buildEvent runs a caller's configuration function on a fresh ParamList and turns the
 * collected params into the Event's parameter array.
 */
package analytics.params;

import app.usage.Analytics;
import app.usage.Event;
import app.usage.EventParam;
import com.zenrolio.foundation.android.ApplicationDelegateBase;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.Arrays;

public final class AnalyticsLogger {
    /**
     * Not resolved at class load; the first getLogger call fetches the Analytics instance, and
     * every later call gets that same instance.
     */
    private static final Lazy lazyLogger = LazyKt.lazy(ApplicationDelegateBase::getAnalytics);

    // params config used when none is passed
    private static final Function1<ParamList, Unit> NO_PARAMS = params -> Unit.INSTANCE;

    private static Analytics getLogger() {
        return (Analytics) lazyLogger.getValue();
    }

    public static Event buildEvent(String name, Function1<? super ParamList, Unit> paramsConfig) {
        ParamList paramList = new ParamList();
        paramsConfig.invoke(paramList);
        // The collected params are copied into an array, and Arrays.copyOf copies it again, so the
        // Event gets its own array.
        EventParam[] paramArray = (EventParam[]) paramList.getParams().toArray(new EventParam[0]);
        return new Event(name, Arrays.copyOf(paramArray, paramArray.length));
    }

    public static void logError(String errorId, Throwable error) {
        getLogger().logError(errorId, error);
    }

    public static void logEvent(String name, Function1<? super ParamList, Unit> paramsConfig) {
        logEvent(buildEvent(name, paramsConfig));
    }

    /**
     * When bit value 2 is set in mask, paramsConfig is ignored and the no-op NO_PARAMS runs
     * instead. For example, mask 2 logs the event with no params and mask 0 uses paramsConfig. The
     * last argument is never read.
     */
    public static void logEventWithDefaults(String name, Function1 paramsConfig, int mask, Object unused) {
        logEvent(name, (mask & 2) != 0 ? NO_PARAMS : paramsConfig);
    }

    public static void logEvent(Event event) {
        getLogger().logEvent(event);
    }

    public static void logException(Throwable error) {
        getLogger().logException(error);
    }
}
