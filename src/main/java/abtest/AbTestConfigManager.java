/*
 * Front end for A/B test config that forwards each call to an attached AbTestLogic. Until
 * attachLogic stores that logic, getConfig returns an empty map and queued apply or reset tasks
 * only log an error. Apply, reset and the lifecycle reactions are posted through
 * QueueManager.runIncoming. Each task reads the logic field when it runs, not when it was posted,
 * so a logic attached in between is still used.
 */
package abtest;

import com.eltenix.analytics.internal.lifecycle.ILifecycle;
import com.eltenix.analytics.internal.lifecycle.ILifecycleRepository;
import com.eltenix.analytics.internal.logger.Logger;
import com.eltenix.analytics.internal.queue.QueueManager;

import java.util.Map;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AbTestConfigManager implements AbTestConfigContract {
    /**
     * Null until attachLogic runs; every path checks it first and skips or logs instead of calling
     * through a null logic.
     */
    public AbTestLogic logic;
    /**
     * Maps app background to stopActivity and foreground to startActivity, both queued; an event
     * handled before any logic is attached does nothing.
     */
    public final ILifecycle lifecycleListener = new ILifecycle() {
        @Override
        public void onEnterBackground() {
            QueueManager.Companion.runIncoming(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    AbTestLogic abTestLogic = logic;
                    if (abTestLogic != null) {
                        abTestLogic.stopActivity();
                    }
                    return Unit.INSTANCE;
                }
            });
        }

        @Override
        public void onEnterForeground() {
            QueueManager.Companion.runIncoming(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    AbTestLogic abTestLogic = logic;
                    if (abTestLogic != null) {
                        abTestLogic.startActivity();
                    }
                    return Unit.INSTANCE;
                }
            });
        }
    };

    /**
     * Logs one error with the given method name inserted into the message, for example
     * "applyConfig".
     */
    public static final void logNotInitialized(AbTestConfigManager manager, String str) {
        Logger.INSTANCE.error("In the " + str + " method error has occurred: The SDK is not initialized yet!", null);
    }

    @Override
    public void attachLogic(AbTestLogic abTestLogic, ILifecycleRepository iLifecycleRepository) {
        // Both arguments must be non-null; the check throws before any field is set or listener
        // registered.
        Intrinsics.checkNotNullParameter(abTestLogic, "abTestLogic");
        Intrinsics.checkNotNullParameter(iLifecycleRepository, "ILifecycleRepository");
        logic = abTestLogic;
        iLifecycleRepository.addLifeCycleListener(lifecycleListener);
    }

    @Override
    public Map<String, Object> getConfig() {
        Map<String, Object> config;
        AbTestLogic abTestLogic = logic;
        // Runs synchronously, unlike apply and reset; a missing logic and a null config from the
        // logic both fall back to the empty map.
        if (!(abTestLogic == null || (config = abTestLogic.getConfig()) == null)) {
            return config;
        }
        return MapsKt.emptyMap();
    }

    @Override
    public void applyConfig() {
        final class ApplyConfigTask extends Lambda<Unit> implements Function0<Unit> {
            public ApplyConfigTask() {
                super(0);
            }

            @Override
            public Unit invoke() {
                AbTestLogic abTestLogic = logic;
                if (abTestLogic == null) {
                    logNotInitialized(AbTestConfigManager.this, "applyConfig");
                } else {
                    abTestLogic.applyConfig();
                }
                return Unit.INSTANCE;
            }
        }
        // Only posts the task, so this returns before the config is applied and before the
        // attached-logic check runs.
        QueueManager.Companion.runIncoming(new ApplyConfigTask());
    }

    @Override
    public void resetConfig() {
        final class ResetConfigTask extends Lambda<Unit> implements Function0<Unit> {
            public ResetConfigTask() {
                super(0);
            }

            @Override
            public Unit invoke() {
                AbTestLogic abTestLogic = logic;
                if (abTestLogic == null) {
                    logNotInitialized(AbTestConfigManager.this, "resetConfig");
                } else {
                    abTestLogic.resetConfig();
                }
                return Unit.INSTANCE;
            }
        }
        // Queued the same way as applyConfig, with the not-attached check also made when the task
        // runs.
        QueueManager.Companion.runIncoming(new ResetConfigTask());
    }
}
