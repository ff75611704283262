/*
 * Defers a user rename until invoke runs. Without an api, the error is reported under
 * "replaceUserId". Otherwise the old and new ids are validated together. On success, renameUser
 * receives the previous name first and the new name second; on rejection, a cancellation notice is
 * raised under the same method name.
 */
package analytics.core;

import com.eltenix.analytics.internal.validator.ValidatorRules;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReplaceUserIdAction extends Lambda<Unit> implements Function0<Unit> {
    public final String newUserId;
    public final String oldUserId;
    public final TrackerHandle handle;

    public ReplaceUserIdAction(TrackerHandle trackerHandle, String oldUserId, String newUserId) {
        super(0);
        this.handle = trackerHandle;
        this.oldUserId = oldUserId;
        this.newUserId = newUserId;
    }

    @Override
    public final Unit invoke() {
        // One name is used for the not-initialized report, the validation call and the
        // cancellation notice, so all three messages refer to the same operation.
        String methodName = "replaceUserId";
        AnalyticsApi api = this.handle.api;
        String oldUserId = this.oldUserId;
        String newUserId = this.newUserId;
        if (api == null) {
            this.handle.reportNotInitialized(methodName);
            return Unit.INSTANCE;
        }
        ValidatorRules rules = ValidatorRules.INSTANCE;
        // A null return means the pair was rejected; the validated names may differ from the raw
        // arguments.
        ValidatorRules.UsersId usersId = rules.validateReplaceUserId(methodName, oldUserId, newUserId);
        if (usersId != null) {
            api.renameUser(usersId.getPrevUserName(), usersId.getUserName());
        } else {
            rules.notifyThatMethodExecutionWasCanceled(methodName);
        }
        return Unit.INSTANCE;
    }
}
