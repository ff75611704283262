/*
 * The channels events are routed by; each gets its own buffer.
 */
package events;

public enum Channel {
    EVENT,
    IDENTIFY
}
