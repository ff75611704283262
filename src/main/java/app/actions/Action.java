/*
 * Adapts a subclass's Invoke to Runnable, so run simply calls Invoke.
 */
package app.actions;

public abstract class Action implements Runnable {
    public abstract void Invoke();

    @Override // java.lang.Runnable
    public void run() {
        Invoke();
    }
}
