/*
 * A single-method interface, usable as a Java lambda or method reference.
 */
package listeners;

/**
 * Called with the cause when a remote config fetch fails.
 */
public interface OnFailureListener {
    void onFailure(Throwable throwable);
}
