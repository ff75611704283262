/*
 * Receives each event together with the channel it came through.
 */
package events;

public interface EventReceiver {
    void onEvent(Channel channel, Event event);
}
