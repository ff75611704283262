/*
 * Defers setting the user id. Without an api, the error is reported under "SetUserId". Otherwise
 * the id passes through validation: a non-null result is sent to setUserId, and null raises a
 * cancellation notice under the same method name.
 */
package analytics.core;

import com.eltenix.analytics.internal.validator.ValidatorRules;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetUserIdAction extends Lambda<Unit> implements Function0<Unit> {
    public final String userId;
    public final TrackerHandle handle;

    public SetUserIdAction(TrackerHandle trackerHandle, String userId) {
        super(0);
        this.handle = trackerHandle;
        this.userId = userId;
    }

    @Override
    public final Unit invoke() {
        String methodName = "SetUserId";
        AnalyticsApi api = this.handle.api;
        String userId = this.userId;
        if (api == null) {
            this.handle.reportNotInitialized(methodName);
            return Unit.INSTANCE;
        }
        ValidatorRules rules = ValidatorRules.INSTANCE;
        // The local userId is overwritten with the validator's result, so the api gets the
        // validated value, not the raw argument.
        userId = rules.validateUserId(methodName, userId);
        if (userId != null) {
            api.setUserId(userId);
        } else {
            rules.notifyThatMethodExecutionWasCanceled(methodName);
        }
        return Unit.INSTANCE;
    }
}
