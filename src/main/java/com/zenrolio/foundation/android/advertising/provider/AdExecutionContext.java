/*
 * Implements IAdExecutionContext by forwarding cancel, post and delayed-post requests to an
 * ActionScheduler held through a weak reference. Once that scheduler has been garbage collected,
 * each request logs a warning and goes to a do-nothing scheduler. Actions are then silently
 * dropped rather than failing.
 */
package com.zenrolio.foundation.android.advertising.provider;

import java.lang.ref.WeakReference;

import app.actions.Action;
import app.scheduler.ActionScheduler;

import logging.Log2;
import logging.LogFactory;

import com.zenrolio.foundation.advertising.IAdExecutionContext;

public class AdExecutionContext implements IAdExecutionContext {

    /**
     * Weak, so this context does not keep its scheduler alive.
     */
    private final WeakReference<ActionScheduler> scheduler;

    private static final Log2 log = LogFactory.getLog("AdExecutionContext");

    public AdExecutionContext(ActionScheduler scheduler) {
        this.scheduler = new WeakReference<>(scheduler);
    }

    private ActionScheduler getScheduler() {
        ActionScheduler scheduler = this.scheduler.get();
        if (scheduler == null) {
            log.warn("Got request for execution context for expired object!  Will ignore action.");
            // A fresh no-op scheduler is built on every call after expiry, and each call logs its
            // own warning.
            scheduler = new ActionScheduler() {
                @Override
                public void post(Action action) {
                }

                @Override
                public void cancelAction(Action action) {
                }

                @Override
                public void invokeDelayed(Action action, int i) {
                }
            };
        }

        return scheduler;
    }

    @Override
    public void cancelAction(Action action) {
        getScheduler().cancelAction(action);
    }

    @Override
    public void scheduleOnUiThread(final Action action) {
        getScheduler().post(action);
    }

    @Override
    public void scheduleOnUiThread(final Action action, int timeout) {
        getScheduler().invokeDelayed(action, timeout);
    }
}
