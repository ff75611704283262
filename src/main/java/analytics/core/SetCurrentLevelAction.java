/*
 * Defers setting the user's level. With no api, the not-initialized error is reported. Otherwise
 * the level is range-checked: an accepted level goes to setUserLevel, and a rejected one raises a
 * cancellation notice under "SetCurrentLevel". Unlike most actions, it falls through to one shared
 * return.
 */
package analytics.core;

import com.eltenix.analytics.internal.validator.Validator;
import com.eltenix.analytics.internal.validator.ValidatorRules;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetCurrentLevelAction extends Lambda<Unit> implements Function0<Unit> {
    public final int level;
    public final TrackerHandle handle;

    public SetCurrentLevelAction(TrackerHandle trackerHandle, int level) {
        super(0);
        this.handle = trackerHandle;
        this.level = level;
    }

    @Override
    public final Unit invoke() {
        AnalyticsApi api = this.handle.api;
        int level = this.level;
        if (api == null) {
            this.handle.reportNotInitialized("setCurrentLevel");
        } else if (Validator.INSTANCE.inInterval("SetCurrentLevel", "The level argument value", level, 1, 2147483646)) {
            api.setUserLevel(level);
        } else {
            ValidatorRules.INSTANCE.notifyThatMethodExecutionWasCanceled("SetCurrentLevel");
        }
        return Unit.INSTANCE;
    }
}
