/*
 * Base class for loaders of one content ad unit type. It keeps the unit source, a scheduler, a log
 * and its creation time, read from Clock in the constructor. It forwards a single loaded event to
 * an optional listener. The status listener starts as a no-op, so it can be called before any real
 * listener is assigned.
 */
package app.ads4;

import com.zenrolio.foundation.advertising.mediation.AdStatus;
import com.zenrolio.foundation.advertising.provider.AdStatusListener;
import com.zenrolio.foundation.advertising.provider.content.ContentAdUnit;
import com.zenrolio.foundation.advertising.provider.content.IAdLoadedListener;

import app.clock.Clock;
import logging.Log2;
import app.scheduler.ActionScheduler;

public abstract class AdLoader<T extends ContentAdUnit> {

    protected final AdUnitSource<T> adUnit;
    protected AdStatusListener statusListener = new NoOpStatusListener();
    protected final ActionScheduler tracker;
    protected final long creationTime;
    protected final Log2 log;

    private static class NoOpStatusListener implements AdStatusListener {
        @Override
        public void onStatusUpdate(String adPlacementId, AdStatus adStatus) {
        }
    }
    protected IAdLoadedListener adLoadedListener;

    protected AdLoader(AdUnitSource<T> adUnit, ActionScheduler tracker, Log2 log) {
        this.adUnit = adUnit;
        this.tracker = tracker;
        creationTime = Clock.currentMillis();
        this.log = log;
    }

    /**
     * Does nothing until setAdLoadedListener2 supplies a listener; passing null there stops
     * notifications again.
     */
    public void notifyAdLoaded() {
        if (adLoadedListener != null) {
            adLoadedListener.onAdLoaded();
        }
    }

    public void setAdLoadedListener2(IAdLoadedListener listener) {
        adLoadedListener = listener;
    }
}
