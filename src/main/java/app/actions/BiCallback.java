/*
 * Two-argument callback that Event uses to pass a sender together with the event arguments.
 */
package app.actions;

public interface BiCallback<T1, T2> {
    void Invoke(T1 t1, T2 t2);
}
