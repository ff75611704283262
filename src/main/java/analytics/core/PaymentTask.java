/*
 * Deferred payment report covering two PaymentType ordinals. Ordinal 0 is handled as a
 * real-currency payment and ordinal 1 as a subscription payment, each with its own validator label
 * and exclusion key. facade.api is read when the task runs. Without an API the task only logs a
 * method name chosen by ordinal; with one it validates and sends.
 */
package analytics.core;

import com.eltenix.analytics.internal.validator.PaymentData;
import com.eltenix.analytics.internal.validator.Validator;
import com.eltenix.analytics.internal.validator.ValidatorRules;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ve.PaymentType;

public final class PaymentTask extends Lambda implements Function0 {
    public final TrackerHandle facade;
    public final PaymentType type;
    public final String receiptData;
    public final double price;
    public final String currency;
    public final String productId;

    public PaymentTask(TrackerHandle facade, PaymentType type, String receiptData, double price, String currency, String productId) {
        super(0);
        this.facade = facade;
        this.type = type;
        this.receiptData = receiptData;
        this.price = price;
        this.currency = currency;
        this.productId = productId;
    }

    @Override
    public final Object invoke() {
        TrackerHandle facade = this.facade;
        AnalyticsApi api = facade.api;
        PaymentType type = this.type;
        String receiptData = this.receiptData;
        double price = this.price;
        String currency = this.currency;
        String productId = this.productId;
        if (api == null) {
            // Ordinal 0 logs "realCurrencyPayment" and ordinal 1 logs "subscriptionPayment". Any
            // other ordinal logs nothing in this branch.
            int ordinal = type.ordinal();
            if (ordinal != 0) {
                if (ordinal == 1) {
                    facade.logNotInitialized("subscriptionPayment");
                }
            } else {
                facade.logNotInitialized("realCurrencyPayment");
            }
        } else {
            int ordinal = type.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    // With an API set, an ordinal other than 0 or 1 throws
                    // NoWhenBranchMatchedException, which propagates out of invoke.
                    throw new NoWhenBranchMatchedException();
                }
                ValidatorRules rules = ValidatorRules.INSTANCE;
                // Subscription data goes through the same validateCurrencyPayment as real-currency
                // data. Only the label string and the exclusion key "sbs" differ.
                PaymentData paymentData2 = rules.validateCurrencyPayment("SubscriptionPayment", receiptData, price, currency, productId);
                if (paymentData2 != null && !Validator.INSTANCE.isExcluded("sbs", null)) {
                    api.sendPayment(paymentData2, type);
                }
            } else {
                ValidatorRules rules = ValidatorRules.INSTANCE;
                PaymentData paymentData = rules.validateCurrencyPayment("RealCurrencyPayment", receiptData, price, currency, productId);
                if (paymentData != null && !Validator.INSTANCE.isExcluded("rp", null)) {
                    // The original PaymentType is forwarded so the API can tell the two kinds
                    // apart.
                    api.sendPayment(paymentData, type);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
