/*
 * Asks the activity service of the core's api to record the last background time. No null check is
 * made on api, so the core's api must be set before this runs, or the call throws
 * NullPointerException.
 */
package analytics.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UpdateBackgroundTimeAction extends Lambda<Unit> implements Function0<Unit> {
    public final AnalyticsCore core;

    public UpdateBackgroundTimeAction(AnalyticsCore analyticsCore) {
        super(0);
        this.core = analyticsCore;
    }

    @Override
    public final Unit invoke() {
        this.core.api.getActivityService().updateLastBackgroundTime();
        return Unit.INSTANCE;
    }
}
