/*
 * Registers receivers and sends events by channel.
 */
package events;

public interface EventRouter {
    void addReceiver(Channel channel, EventReceiver eventReceiver);

    void dispatch(Channel channel, Event event);
}
