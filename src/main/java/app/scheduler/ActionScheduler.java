package app.scheduler;

import bj.c_2;

public interface ActionScheduler {
    /**
     * The same action is used for post, cancelAction and invokeDelayed, so a delayed action can be
     * cancelled by reference.
     */
    void post(c_2 action);

    void cancelAction(c_2 action);

    void invokeDelayed(c_2 action, int delayMillis);
}
