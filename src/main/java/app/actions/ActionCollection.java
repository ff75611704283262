/*
 * Keeps a list of actions that drain hands, in list order, to a callback supplied by the caller.
 */
package app.actions;

import java.util.ArrayList;
import java.util.List;

public abstract class ActionCollection<TAction> {
    private final Callback<Boolean> completion;
    private final List<TAction> actions = new ArrayList();

    /**
     * Returns true when at least one action reached the callback and false for an empty list; the
     * actions stay in the list afterwards.
     */
    public boolean drain(Callback<TAction> callback) {
        boolean invoked = false;
        for (TAction action : this.actions) {
            callback.accept(action);
            invoked = true;
        }
        return invoked;
    }

    protected ActionCollection() {
        this(null);
    }

    protected ActionCollection(Callback<Boolean> callback) {
        this.completion = callback;
    }
}
