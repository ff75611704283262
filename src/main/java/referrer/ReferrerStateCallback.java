package referrer;

/** Install referrer state callback. */
public interface ReferrerStateCallback {

    /**
     * Called when referrer installReferrerState has changed.
     *
     * @param installReferrerState new referrer state.
     */
    void onStateChanged(InstallReferrerState installReferrerState);

    /**
     * Called when the service connection is lost, separately from state changes.
     */
    void onDisconnected();
}
