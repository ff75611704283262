/*
 * Keeps one Analytics2 per instance name, each with its own ChannelRouter as dispatcher.
 * Companion.getInstance looks the name up under the shared static lock and creates and stores an
 * instance on first use, so concurrent calls with the same name receive the same object.
 */
package events;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Analytics2 {
    public static final Companion companion = new Companion(null);
    private static final Object lock = new Object();
    /**
     * A plain LinkedHashMap; getInstance guards it with lock.
     */
    private static final Map<String, Analytics2> instances = new LinkedHashMap();
    private final EventRouter dispatcher;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Analytics2 getInstance(String instanceName) {
            Analytics2 analytics;
            // A null name fails here before the lock is taken.
            Intrinsics.checkNotNullParameter(instanceName, "instanceName");
            synchronized (getLock()) {
                Map<String, Analytics2> instances = getInstances();
                Analytics2 instance = instances.get(instanceName);
                if (instance == null) {
                    instance = new Analytics2();
                    instances.put(instanceName, instance);
                }
                analytics = instance;
            }
            return analytics;
        }
    }

    public static final Map getInstances() {
        return instances;
    }

    public static final Object getLock() {
        return lock;
    }

    public final EventRouter getDispatcher() {
        return this.dispatcher;
    }

    public Analytics2() {
        this.dispatcher = new ChannelRouter();
    }
}
