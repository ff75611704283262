/*
 * A no-argument callback, so a timeout brings no cause and no partial values.
 */
package listeners;

/**
 * Called when a remote config fetch did not end within its timeout.
 */
public interface OnTimeoutListener {
    void onTimeout();
}
