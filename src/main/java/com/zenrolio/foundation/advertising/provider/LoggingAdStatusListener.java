/*
 * Turns each provider status change of a mediated full-screen ad into a log line and, for the
 * request, load and fail steps, into an analytics event. onStatusUpdate logs the status, then
 * passes its type to the static logInterstitialProviderEvent, which other code can also call
 * directly with its own poststitial flag. The flag fixed in the constructor picks the event name
 * prefix for every status this listener sees.
 */
package com.zenrolio.foundation.advertising.provider;

import app.usage.AdsEvent;
import app.usage.EventParam;

import logging.Log2;
import logging.LogFactory;

import com.zenrolio.foundation.advertising.mediation.AdStatus;

import platform.AppLogger;

/**
 * Logs the provider statuses of an interstitial (or poststitial) ad unit, and sends the request,
 * load and fail steps to analytics.
 */
public class LoggingAdStatusListener implements AdStatusListener {

    private static final Log2 log = LogFactory.getLog("LoggingAdStatusListener");

    private final boolean poststitial;

    public LoggingAdStatusListener(boolean poststitial) {
        this.poststitial = poststitial;
    }

    @Override
    public void onStatusUpdate(String providerName, AdStatus status) {
        // Every status is logged, including the types the switch below ignores.
        log.info("%s: %s", providerName, status);
        logInterstitialProviderEvent(status.getType(), poststitial, providerName);
    }

    /**
     * Sends e.g. "InterstitialAdsRequest" or "PoststitialAdsFail" with the provider; showing and
     * dismissing are logged by the show listener instead.
     */
    public static void logInterstitialProviderEvent(AdStatus.Type type, boolean poststitial, String providerName) {
        String step;
        switch (type) {
            case REQUESTING:
                step = "Request";
                break;
            case RECEIVED:
                step = "Load";
                break;
            case FAILED:
                step = "Fail";
                break;
            // Any other type sends nothing, because the method returns before an event is built.
            default:
                return;
        }
        // Example: RECEIVED with poststitial false gives "InterstitialAdsLoad", with the provider
        // name as its "provider" parameter.
        AppLogger.getInstance().getAnalytics().logEvent(new AdsEvent(
                (poststitial ? "PoststitialAds" : "InterstitialAds") + step,
                EventParam.ofString("provider", providerName)));
    }
}
