package app.common;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import kotlin.jvm.internal.Intrinsics;

public final class EventBus {
    public static final EventBus INSTANCE = new EventBus();
    private static final MutableSharedFlow<Object> mutableEvents;
    private static final SharedFlow<Object> events;

    private EventBus() {
    }

    static {
        // No replay and an unbounded buffer, so tryEmit does not fail while a collector lags, and
        // late subscribers miss past events.
        final MutableSharedFlow<Object> sharedFlow = SharedFlowKt.MutableSharedFlow(0, Integer.MAX_VALUE, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        mutableEvents = sharedFlow;
        events = sharedFlow;
    }

    public final SharedFlow<Object> getEvents() {
        return events;
    }

    public final void post(Object event) {
        Intrinsics.checkNotNullParameter(event, "event");
        mutableEvents.tryEmit(event);
    }
}
