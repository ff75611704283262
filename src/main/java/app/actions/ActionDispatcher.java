/*
 * Runs every held Action by draining the collection with a callback that calls Invoke on each one.
 */
package app.actions;

public class ActionDispatcher extends ActionCollection<Action> {
    public ActionDispatcher() {
        this(null);
    }

    /**
     * The result comes straight from drain, so it is true only if at least one action was invoked.
     */
    public boolean dispatch(Object argument) {
        return drain(new Callback<Action>() {
            @Override
            public void accept(Action action) {
                action.Invoke();
            }
        });
    }

    public ActionDispatcher(Callback<Boolean> callback) {
        super(callback);
    }
}
