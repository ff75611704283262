/*
 * One shared instance holds the count. Both methods are synchronized on that instance, so begins
 * and ends from different threads never lose an update.
 */
package com.zenrolio.foundation.android;

/**
 * Counts the full-screen ads on their way to the screen or on it: each begin is matched by one end
 * when the ad is dismissed or fails.
 */
public final class FullScreenAdTracker {

    private static final FullScreenAdTracker instance = new FullScreenAdTracker();

    private int fullScreenAds;

    private FullScreenAdTracker() {
    }

    public static FullScreenAdTracker getInstance() {
        return instance;
    }

    public synchronized void beginFullScreenAd() {
        fullScreenAds++;
    }

    /**
     * An unmatched end leaves the count at zero.
     */
    public synchronized void endFullScreenAd() {
        // Example: after one begin, two ends leave the count at 0 rather than -1, so a later begin
        // counts up from zero again.
        if (fullScreenAds > 0) {
            fullScreenAds--;
        }
    }
}
