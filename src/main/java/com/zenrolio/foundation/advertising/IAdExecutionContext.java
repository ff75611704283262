/*
 * Declares the contract only; implementations decide how actions reach the UI thread and how they
 * are timed.
 */
package com.zenrolio.foundation.advertising;

import app.actions.Action;

/**
 * Where ad code runs its actions: on the UI thread, now or after a delay, and cancels them by
 * reference.
 */
public interface IAdExecutionContext {

    void cancelAction(Action action);

    void scheduleOnUiThread(Action action);

    void scheduleOnUiThread(Action action, int delayMillis);
}
