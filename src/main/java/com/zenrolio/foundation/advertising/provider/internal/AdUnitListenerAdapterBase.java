/*
 * Keeps a list of listeners and forwards the shared click and failure events to each one in turn.
 * Subclasses add forwarding for their own event kinds by looping over getListeners.
 */
package com.zenrolio.foundation.advertising.provider.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the listeners an ad unit's events are forwarded to.
 */
public abstract class AdUnitListenerAdapterBase<TListener extends IAdUnitListener> {

    /**
     * Duplicates are kept, so a listener added twice receives each event twice.
     */
    private final List<TListener> listeners = new ArrayList<>();

    public void addListener(TListener listener) {
        listeners.add(listener);
    }

    /**
     * Drops every listener, so no further events are forwarded.
     */
    public void removeListener() {
        listeners.clear();
    }

    protected List<TListener> getListeners() {
        // A copy, so a listener that adds or clears listeners while it is being called does not
        // break the loop with a ConcurrentModificationException.
        return new ArrayList<>(listeners);
    }

    public void onAdClicked() {
        for (TListener listener : getListeners()) {
            listener.onAdClicked();
        }
    }

    public void onAdFailure(String failureReason) {
        for (TListener listener : getListeners()) {
            listener.onAdFailure(failureReason);
        }
    }

    /**
     * Reports a failure as if the provider had sent it.
     */
    public void simulateAdFailure(String reason) {
        // Goes through the same forwarding path, so listeners cannot tell it from a real failure.
        onAdFailure(reason);
    }
}
