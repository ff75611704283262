/*
 * Takes new user attributes, fills in a missing app version from the project's app data, updates
 * the audience and re-evaluates experiments when no marker is stored.
 */
package abtest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import config.UserAttributes;

import experiments.ExperimentMarker;

public final class UserDataHandler extends Lambda implements Function1 {
    public final /* synthetic */ ABTestController this$0;

    public UserDataHandler(ABTestController ABTestController2) {
        super(1);
        this.this$0 = ABTestController2;
    }

    @Override
    public final Object invoke(Object obj) {
        UserAttributes userAttributes = (UserAttributes) obj;
        Intrinsics.checkNotNullParameter(userAttributes, "userData");
        // The passed object is changed in place; an app version that is already set is kept as is.
        if (userAttributes.appVersion == null) {
            userAttributes.appVersion = this.this$0.projectService.getAppData().getAppVersion();
        }
        this.this$0.updateAudience(userAttributes);
        // The marker is read after the audience update, and evaluation with no event runs only
        // when none is stored.
        ExperimentMarker tryLoadExperimentMarker = this.this$0.involvedExperimentsService.tryLoadExperimentMarker();
        if (tryLoadExperimentMarker == null) {
            this.this$0.onEventTracked(null);
        }
        return Unit.INSTANCE;
    }
}
