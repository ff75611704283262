/*
 * Deferred currency-accrual report that reads facade.api only when invoked. With no API it logs
 * "currencyAccrual". Otherwise the int amount is widened to long and validated together with the
 * name and source, and the accrual is sent only if validation succeeds and the "ca" key is not
 * excluded for this source.
 */
package analytics.core;

import com.eltenix.analytics.external.analytics.DTDAccrualType;
import com.eltenix.analytics.internal.validator.Validator;
import com.eltenix.analytics.internal.validator.ValidatorRules;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Validates and sends a currency accrual.
public final class CurrencyAccrualTask extends Lambda implements Function0 {
    public final TrackerHandle facade;
    public final String name;
    public final int amount;
    public final String source;
    public final DTDAccrualType accrualType;

    public CurrencyAccrualTask(TrackerHandle facade, String name, int amount, String source, DTDAccrualType accrualType) {
        super(0);
        this.facade = facade;
        this.name = name;
        this.amount = amount;
        this.source = source;
        this.accrualType = accrualType;
    }

    @Override
    public final Object invoke() {
        TrackerHandle facade = this.facade;
        AnalyticsApi api = facade.api;
        String name = this.name;
        int amount = this.amount;
        String source = this.source;
        DTDAccrualType accrualType = this.accrualType;
        if (api == null) {
            facade.logNotInitialized("currencyAccrual");
        } else {
            ValidatorRules rules = ValidatorRules.INSTANCE;
            // Widening int to long cannot overflow. The same long value is passed both to
            // validation and to the send, so the validator's result carries no amount.
            long amountLong = amount;
            ValidatorRules.ValidCurrencyAccrual validationResult = rules.validateCurrencyAccrual(name, amountLong, source);
            // The exclusion check uses the raw source field, not validationResult.getSource(), so
            // the send may carry a source that differs from the one checked.
            if (validationResult != null && !Validator.INSTANCE.isExcluded("ca", source)) {
                // accrualType is not validated and is forwarded exactly as given.
                api.sendCurrencyAccrual(validationResult.getCurrencyName(), amountLong, validationResult.getSource(), accrualType);
            }
        }
        return Unit.INSTANCE;
    }
}
