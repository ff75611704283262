/*
 * Routes events to one ChannelBuffer per channel, creating the buffer on first use by either
 * addReceiver or dispatch, so events sent before any receiver exists are buffered rather than
 * lost. The router lock guards only the map lookup; each buffer call happens after it is released
 * and relies on the buffer's own lock.
 */
package events;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelRouter implements EventRouter {
    private final Map<Channel, ChannelBuffer> channels;
    private final Object lock;

    public ChannelRouter() {
        this.lock = new Object();
        this.channels = new LinkedHashMap();
    }

    @Override
    public void addReceiver(Channel channel, EventReceiver eventReceiver) {
        ChannelBuffer channelBuffer;
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(eventReceiver, "receiver");
        // Same get-or-create as in dispatch, so whichever call comes first builds the channel's
        // buffer.
        synchronized (this.lock) {
            Map<Channel, ChannelBuffer> map = this.channels;
            ChannelBuffer buffer = map.get(channel);
            if (buffer == null) {
                buffer = new ChannelBuffer(channel);
                map.put(channel, buffer);
            }
            channelBuffer = buffer;
        }
        // Called outside the router lock, so delivering a backlog does not block other channels.
        channelBuffer.attachReceiver(eventReceiver);
    }

    @Override
    public void dispatch(Channel channel, Event event) {
        ChannelBuffer channelBuffer;
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(event, "event");
        synchronized (this.lock) {
            Map<Channel, ChannelBuffer> map = this.channels;
            ChannelBuffer buffer = map.get(channel);
            if (buffer == null) {
                buffer = new ChannelBuffer(channel);
                map.put(channel, buffer);
            }
            channelBuffer = buffer;
        }
        // Delivery or queuing is decided inside the buffer.
        channelBuffer.dispatch(event);
    }
}
