/*
 * A no-argument callback, so it cannot tell success from failure.
 */
package listeners;

/**
 * Called once a remote config fetch has ended, whatever its outcome.
 */
public interface OnCompleteListener {
    void onComplete();
}
