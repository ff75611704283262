/*
 * Contract for posting, cancelling and delay-invoking Action objects.
 */
package app.scheduler;

import app.actions.Action;

public interface ActionScheduler {
    void post(Action action);

    void cancelAction(Action action);

    void invokeDelayed(Action action, int delayMillis);
}
