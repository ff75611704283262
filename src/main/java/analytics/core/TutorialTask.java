/*
 * Deferred tutorial report that reads facade.api when run. With an API, the step is validated into
 * an Integer. That validated value, not the original step, is used both for the "tr" exclusion
 * check and for the event sent to the API.
 */
package analytics.core;

import com.eltenix.analytics.internal.validator.Validator;
import com.eltenix.analytics.internal.validator.ValidatorRules;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Validates tutorial step and sends event unless excluded.
public final class TutorialTask extends Lambda implements Function0 {
    public final TrackerHandle facade;
    public final int tutorialStep;

    public TutorialTask(TrackerHandle facade, int tutorialStep) {
        super(0);
        this.facade = facade;
        this.tutorialStep = tutorialStep;
    }

    @Override
    public final Object invoke() {
        TrackerHandle facade = this.facade;
        AnalyticsApi api = facade.api;
        int tutorialStep = this.tutorialStep;
        if (api == null) {
            facade.logNotInitialized("tutorial");
        } else {
            ValidatorRules rules = ValidatorRules.INSTANCE;
            Integer result = rules.validateTutorial(tutorialStep);
            // A null result skips the send. The exclusion test receives the validated Integer, so
            // exclusions apply to the value actually sent.
            if (result != null && !Validator.INSTANCE.isExcluded("tr", result)) {
                api.sendTutorialEvent(result);
            }
        }
        return Unit.INSTANCE;
    }
}
