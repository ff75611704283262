/*
 * Entry point that turns public calls into queued tasks. The tasks read the mutable api field only
 * when they run, so calls made before an implementation is assigned are queued but only log an
 * error when executed. The handle also owns the lifecycle observer, which queues the start and
 * stop of activity. logNotInitialized is the shared error path that every task uses for calls made
 * too early.
 */
package analytics.core;

import com.eltenix.analytics.internal.logger.Logger;
import com.eltenix.analytics.internal.queue.QueueManager;
import com.eltenix.analytics.internal.validator.Validator;
import com.eltenix.analytics.internal.validator.ValidatorRules;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import re.ResourceBalances;

// Queues calls and forwards them to the analytics API, logging an error while it is not set.
public final class TrackerHandle {
    /**
     * Null until an implementation is assigned from outside. Each task checks it at run time, so
     * assigning it takes effect for every task that runs afterwards.
     */
    public AnalyticsApi api;
    public final SessionLifecycleObserver lifecycleObserver;

    public TrackerHandle() {
        // The observer keeps a reference back to this handle, so it always sees the current api
        // field.
        this.lifecycleObserver = new SessionLifecycleObserver(this);
    }

    /**
     * Queues the flush instead of running it, which keeps it in order with other calls already on
     * the incoming queue.
     */
    public final void flushBufferedEvents() {
        class FlushBufferedEventsTask extends Lambda implements Function0 {
            public FlushBufferedEventsTask() {
                super(0);
            }

            @Override
            public final Object invoke() {
                TrackerHandle facade = TrackerHandle.this;
                AnalyticsApi api = facade.api;
                if (api == null) {
                    facade.logNotInitialized("sendBufferedEvents");
                } else {
                    api.sendBufferedEvents();
                }
                return Unit.INSTANCE;
            }
        }
        QueueManager.Companion.runIncoming(new FlushBufferedEventsTask());
    }

    /**
     * Builds the message from the method name, so "levelUp" gives "In the levelUp method an error
     * has occurred: The SDK is not initialized yet!". It logs with no throwable attached. A null
     * name is rejected first.
     */
    public final void logNotInitialized(String method) {
        Intrinsics.checkNotNullParameter(method, "method");
        Logger logger = Logger.INSTANCE;
        StringBuilder sb = new StringBuilder("In the ");
        sb.append(method);
        sb.append(" method an error has occurred: The SDK is not initialized yet!");
        logger.error(sb.toString(), null);
    }

    /**
     * Null checks on the reference arguments run at call time, before queuing. The captured
     * arguments are read later, inside the task.
     */
    public final void trackVirtualCurrencyPayment(String purchaseId, String purchaseType, int amount, Map<String, Integer> resources) {
        Intrinsics.checkNotNullParameter(purchaseId, "purchaseId");
        Intrinsics.checkNotNullParameter(purchaseType, "purchaseType");
        Intrinsics.checkNotNullParameter(resources, "resources");

        class TrackVirtualCurrencyPaymentTask extends Lambda implements Function0 {
            public TrackVirtualCurrencyPaymentTask() {
                super(0);
            }

            @Override
            public final Object invoke() {
                TrackerHandle facade = TrackerHandle.this;
                AnalyticsApi api = facade.api;
                Map<String, Integer> map = resources;
                String id = purchaseId;
                String type = purchaseType;
                int amountValue = amount;
                if (api == null) {
                    facade.logNotInitialized("virtualCurrencyPayment");
                } else {
                    // The resource values are converted from Integer to Long into a LinkedHashMap,
                    // which keeps the caller's iteration order. A null value would throw a
                    // NullPointerException during unboxing while the task runs.
                    Map<String, Long> linkedHashMap = new LinkedHashMap<>();
                    for (Map.Entry<String, Integer> entry : map.entrySet()){
                        linkedHashMap.put(entry.getKey(), (long) entry.getValue());
                    }
                    ValidatorRules rules = ValidatorRules.INSTANCE;
                    // The amount is widened once, and this same long is sent. The validator's
                    // result supplies the id, the type and the resources, but not the amount.
                    long amountValueLog = (long) amountValue;
                    ResourceBalances boundedResources = new ResourceBalances(MapsKt.toMap(linkedHashMap));
                    ValidatorRules.ValidVirtualCurrencyPayment validVirtualCurrencyPayment = rules.validateVirtualCurrencyPayment(id, type, amountValueLog, boundedResources);

                    // The exclusion key "vp" is checked against the raw purchase id, not against
                    // the validated one.
                    if (validVirtualCurrencyPayment != null && !Validator.INSTANCE.isExcluded("vp", id)) {
                        api.sendVirtualCurrencyPayment(
                                validVirtualCurrencyPayment.getPurchaseId(),
                                validVirtualCurrencyPayment.getPurchaseType(),
                                amountValueLog,
                                validVirtualCurrencyPayment.getBoundedResources()
                        );
                    }
                }
                return Unit.INSTANCE;
            }
        }
        QueueManager.Companion.runIncoming(new TrackVirtualCurrencyPaymentTask());
    }
}
