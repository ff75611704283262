/*
 * Predicate that decides whether an event reaches a BaseUsageLogger's dispatchEvent.
 */
package app.usage;

public interface EventFilter {

    boolean accept(Event event);
}
