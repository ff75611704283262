/*
 * One-argument consumer that ActionCollection.drain uses to receive each action in turn.
 */
package app.actions;

public interface Callback<T> {
    void accept(T t);
}
