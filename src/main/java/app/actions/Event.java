/*
 * Simple event: handlers are kept in the order they were added, and raise calls each one with the
 * same sender and arguments.
 */
package app.actions;

import java.util.ArrayList;
import java.util.List;

public class Event<TEventArgs> {
    private List<BiCallback<Object, TEventArgs>> handlers = new ArrayList();

    /**
     * Duplicates are allowed, so a handler added twice runs twice on each raise.
     */
    public void addHandler(BiCallback<Object, TEventArgs> handler) {
        this.handlers.add(handler);
    }

    public void raise(Object sender, TEventArgs args) {
        for (BiCallback<Object, TEventArgs> handler : this.handlers) {
            handler.Invoke(sender, args);
        }
    }
}
