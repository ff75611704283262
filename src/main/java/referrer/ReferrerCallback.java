package referrer;

/**
 * Receives the mapped ReferrerState values, plus a separate state once closing finishes.
 */
public interface ReferrerCallback {
    void onReferrerState(ReferrerState state);

    void onReferrerStateClose(ReferrerState state);
}
