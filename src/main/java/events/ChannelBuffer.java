/*
 * Holds events for one channel until a receiver is attached, then forwards them straight to it.
 * dispatch queues while no receiver is set; attachReceiver stores the first receiver, drains the
 * queue and delivers the backlog. Both take the lock only to read or change state and call the
 * receiver after releasing it.
 */
package events;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ArrayBlockingQueue;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelBuffer {
    public static final Companion companion = new Companion(null);
    private final Channel channel;
    private final Object lock;
    private EventReceiver receiver;
    private final ArrayBlockingQueue<Event> pendingEvents;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public ChannelBuffer(Channel channel) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        this.channel = channel;
        this.lock = new Object();
        // Capacity 512: offer refuses when full, so the 513th event sent before a receiver is
        // attached is dropped without notice.
        this.pendingEvents = new ArrayBlockingQueue<>(512);
    }

    public final void attachReceiver(EventReceiver eventReceiver) {
        ArrayList drainedEvents;
        synchronized (this.lock) {
            // Only the first receiver is kept; later calls return without effect.
            if (this.receiver != null) {
                return;
            }
            this.receiver = eventReceiver;
            ArrayList buffer = new ArrayList();
            this.pendingEvents.drainTo(buffer);
            drainedEvents = buffer;
        }
        Iterator<Event> it = drainedEvents.iterator();
        while (it.hasNext()) {
            Event event = it.next();
            // Passing null leaves no receiver set, so the drained events are discarded and a later
            // call can still attach one.
            if (eventReceiver != null) {
                eventReceiver.onEvent(this.channel, event);
            }
        }
    }

    public final void dispatch(Event event) {
        EventReceiver eventReceiver;
        Intrinsics.checkNotNullParameter(event, "event");
        synchronized (this.lock) {
            // Events are queued only while no receiver is set; otherwise they are delivered below.
            if (this.receiver == null) {
                this.pendingEvents.offer(event);
            }
            eventReceiver = this.receiver;
        }
        if (eventReceiver != null) {
            eventReceiver.onEvent(this.channel, event);
        }
    }
}
