/*
 * Action collection holding a stored callback that invokes whatever action it is given.
 */
package app.actions;

public class SimpleActionList extends ActionCollection<Action> {
    private final Callback<Action> handler = new Callback<Action>() {
        @Override
        public void accept(Action action) {
            action.Invoke();
        }
    };
}
