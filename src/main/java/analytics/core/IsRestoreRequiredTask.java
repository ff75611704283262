/*
 * Deferred query for whether a transaction-history restore is needed. Without an API it answers
 * false and logs the method name "isRestoreTransactionHistoryRequired". With an API it delegates
 * the callback.
 */
package analytics.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Reports whether a transaction history restore is required; false before initialization.
public final class IsRestoreRequiredTask extends Lambda implements Function0 {
    public final TrackerHandle facade;
    public final Function1<Boolean, Unit> callback;

    public IsRestoreRequiredTask(TrackerHandle facade, Function1<? super Boolean, Unit> callback) {
        super(0);
        this.facade = facade;
        this.callback = (Function1<Boolean, Unit>) callback;
    }

    @Override
    public final Object invoke() {
        TrackerHandle facade = this.facade;
        AnalyticsApi api = facade.api;
        Function1<Boolean, Unit> callback = this.callback;
        if (api == null) {
            // False is the default answer before initialization, delivered before the log line so
            // the callback is not left unanswered.
            callback.invoke(Boolean.FALSE);
            facade.logNotInitialized("isRestoreTransactionHistoryRequired");
        } else {
            api.isRestoreRequired(callback);
        }
        return Unit.INSTANCE;
    }
}
