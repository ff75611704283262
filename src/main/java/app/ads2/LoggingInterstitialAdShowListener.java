/*
 * Reports interstitial ad display and dismiss events to analytics, tagged "Poststitial" or
 * "Interstitial" by the constructor flag. onDisplay stamps the display time, logs the display
 * event and probes whether music is playing. If it is not, onDisplay schedules updateMusicActive
 * one second later to fill in wasMusicActive. onDismiss then reports the bucketed time since
 * display together with wasMusicActive, so it relies on onDisplay having run first on the same
 * instance.
 */
package app.ads2;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;

import platform.AppLogger;

import logging.Log2;
import logging.LogFactory;

import com.zenrolio.foundation.advertising.provider.content.AdInfo;
import com.zenrolio.foundation.advertising.provider.content.OnAdShowListener;
import com.zenrolio.foundation.android.ApplicationDelegateBase;

import analytics.Analytics;
import app.usage.DurationFormatter;
import app.usage.Event;
import app.usage.EventParam;

public class LoggingInterstitialAdShowListener implements OnAdShowListener {
    private static final Log2 logger = LogFactory.getLog("LoggingInterstitialAdShowListener");
    private final Context context;
    private final Analytics analytics;
    private final String adContext;
    private final boolean isPostStitial;
    /**
     * Zero until onDisplay runs, so a dismiss without a prior display reports the full epoch time
     * as its range.
     */
    private long displayTimestamp;
    private boolean wasMusicActive;

    public LoggingInterstitialAdShowListener(String adContext, boolean isPostStitial) {
        this.analytics = AppLogger.getInstance().getAnalytics();
        this.adContext = adContext;
        this.isPostStitial = isPostStitial;
        this.context = ApplicationDelegateBase.getInstance();
    }

    private void updateMusicActive() {
        try {
            // "audio" is the platform's audio service name; any failure here is sent to analytics
            // instead of thrown.
            AudioManager audioManager = (AudioManager) context.getSystemService("audio");
            wasMusicActive = audioManager.isMusicActive();
        } catch (Exception e) {
            analytics.logException(e);
        }
    }

    @Override
    public void onDismiss(AdInfo adInfo) {
        logger.info("Dismissed interstitial '%s' (%08X)", adContext, adInfo.hashCode());
        // With a display at 10,000 ms and a dismiss at 13,500 ms, this gives 3,500 ms before
        // bucketing.
        long timeRange = System.currentTimeMillis() - displayTimestamp;
        analytics.logEvent(new Event(isPostStitial ? "PoststitialAdsDismiss" : "InterstitialAdsDismiss",
                EventParam.ofString("provider", adInfo.getName()),
                EventParam.ofString("context", adContext),
                EventParam.ofString("timeRange", DurationFormatter.bucketDuration(timeRange)),
                EventParam.ofBoolean("enabled", wasMusicActive)
        ));
    }

    @Override
    public void onDisplay(AdInfo adInfo) {
        logger.info("Displaying interstitial '%s' (%08X)", adContext, adInfo.hashCode());
        displayTimestamp = System.currentTimeMillis();
        analytics.logEvent(new Event(
                isPostStitial ? "PoststitialAdsDisplay" : "InterstitialAdsDisplay",
                EventParam.ofString("provider", adInfo.getName()),
                EventParam.ofString("context", adContext)
        ));

        // Probed separately from wasMusicActive and only used to decide whether to schedule the
        // recheck.
        boolean musicActive = false;
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService("audio");
            musicActive = audioManager.isMusicActive();
        } catch (Exception e) {
            analytics.logException(e);
        }
        if (!musicActive) {
            // Check again a second later, once playback may have started
            new Handler().postDelayed(this::updateMusicActive, 1000);
        }
    }

    @Override
    public void onError(String s, AdInfo adInfo) {
        logger.info("Error in interstitial '%s' (%08X)", adContext, adInfo.hashCode());
    }
}
