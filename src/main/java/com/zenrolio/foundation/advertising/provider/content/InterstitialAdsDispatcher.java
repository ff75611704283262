/*
 * Interstitial version of the dispatcher. It reports the interstitial ad type and times each load
 * from the first loadAd until onLoad, logging the duration as a usage event with a bucketed range.
 * On resume it treats an ad still marked as shown as dismissed before the base resume runs. The
 * base pause flag is still set at that point, so the follow-up reload is saved and rescheduled by
 * the base resume.
 */
package com.zenrolio.foundation.advertising.provider.content;

import app.scheduler.ActionScheduler;

import logging.Log2;
import logging.LogFactory;

import com.zenrolio.foundation.advertising.mediation.IAdDiagnostics;

import app.usage.DurationFormatter;
import app.usage.Event;
import app.usage.EventParam;

public class InterstitialAdsDispatcher extends AdsDispatcher<InterstitialAdUnit, ContentAdUnitFactory<InterstitialAdUnit>> {

    protected long startLoadTime;

    public InterstitialAdsDispatcher( ContentAdUnitFactory<InterstitialAdUnit> contentAdUnitFactory,  ActionScheduler executionContext, IAdDiagnostics adDiagnostics) {
        // Defaults to multi-unit mode, so every load uses a new unit and loaded ads can expire.
        this(contentAdUnitFactory, executionContext, adDiagnostics, false, LogFactory.getLog("InterstitialAds"));
    }

    public InterstitialAdsDispatcher( ContentAdUnitFactory<InterstitialAdUnit> contentAdUnitFactory,  ActionScheduler executionContext, IAdDiagnostics adDiagnostics,
                                       boolean singleAdUnit,  Log2 log) {
        super(contentAdUnitFactory, executionContext, adDiagnostics, singleAdUnit, log);
    }

    @Override
    protected IAdDiagnostics.AdType getAdType() {
        return IAdDiagnostics.AdType.INTERSTITIAL;
    }

    public String getMediatedAdType() {
        return adUnit.getMediatedAdName();
    }

    /**
     * The start time is kept across retries and only set when zero, so the logged time spans from
     * the first attempt. A paused call clears it, and the deferred load restarts the measurement.
     */
    protected void loadAd() {
        super.loadAd();

        if (isPaused()) {
            startLoadTime = 0L;
        } else if (startLoadTime == 0L) {
            startLoadTime = System.currentTimeMillis();
        }
    }

    @Override
    public void resume() {
        // currentAdUnit still set means a shown ad never reported its dismissal while paused, so
        // one is synthesized here.
        if (currentAdUnit != null) {
            usageLogger.log(String.format("Handling onDismiss for closed adUnit (%s)",
                    new Object[]{currentAdUnit.getMediatedAdName()}));
            onDismiss(currentAdUnit);
        }

        super.resume();
    }

    @Override
    public void onLoad(InterstitialAdUnit sender) {
        super.onLoad(sender);
        // For a load first requested at 1000 ms and finished at 3500 ms, 2500 ms is logged. The
        // start is then reset so the next load measures afresh.
        long loadTime = System.currentTimeMillis() - startLoadTime;
        startLoadTime = 0L;
        usageLogger.logEvent(new Event("InterstitialLoadTime",
                EventParam.ofString("timeRange", DurationFormatter.bucketDuration(loadTime)),
                EventParam.ofLong("time", loadTime)));
    }

}
