/*
 * Deferred ad-impression report. The constructor only stores the facade and the raw arguments.
 * invoke reads facade.api when it runs, not when the task is built, so a task created before the
 * API is set still reports if it runs afterwards. With no API it only logs the method name
 * "adImpression".
 */
package analytics.core;

import com.eltenix.analytics.internal.validator.ValidateAdImpressionData;
import com.eltenix.analytics.internal.validator.Validator;
import com.eltenix.analytics.internal.validator.ValidatorRules;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Validates and sends ad impression analytics.
public final class AdImpressionTask extends Lambda implements Function0 {
    public final TrackerHandle facade;
    public final String network;
    public final double revenue;
    public final String adUnit;
    public final String format;

    public AdImpressionTask(TrackerHandle facade, String network, double revenue, String adUnit, String format) {
        super(0);
        this.facade = facade;
        this.network = network;
        this.revenue = revenue;
        this.adUnit = adUnit;
        this.format = format;
    }

    @Override
    public final Object invoke() {
        TrackerHandle facade = this.facade;
        AnalyticsApi api = facade.api;
        String network = this.network;
        double revenue = this.revenue;
        String adUnit = this.adUnit;
        String format = this.format;
        if (api == null) {
            facade.logNotInitialized("adImpression");
        } else {
            ValidatorRules rules = ValidatorRules.INSTANCE;
            ValidateAdImpressionData adImpressionData = rules.validateAdImpression(network, revenue, adUnit, format);
            // Validation runs first, so isExcluded is consulted only for data that passed. A null
            // from the validator drops the impression with no log from this class.
            if (adImpressionData != null && !Validator.INSTANCE.isExcluded("adrv", null)) {
                api.sendAdImpression(adImpressionData);
            }
        }
        return Unit.INSTANCE;
    }
}
