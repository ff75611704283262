/*
 * Every call names its AdType first, so an implementation can keep a separate status per ad type.
 * Providers are named by network name and, where given, targeting id, and statuses arrive as
 * ready-made strings.
 */
package com.zenrolio.foundation.advertising.mediation;

/**
 * Receives what the ad code is doing, per ad type, for the diagnostics log.
 */
public interface IAdDiagnostics {

    enum AdType {
        BANNER,
        INTERSTITIAL,
        NATIVE,
        REWARDED
    }

    void beginPreparingAd(AdType adType);

    void setAdProviderFailedStatus(AdType adType, String adNetworkName, String failureStatusDescription);

    void setAdProviderStatus(AdType adType, String adNetworkName, String targetingId, String status);

    void setAdSearchStatus(AdType adType, String adUnitId, String searchDescription);

    void setAdSequencerStatus(AdType adType, String sequencerDescription);

    void setCurrentlyDisplayingAd(AdType adType, String adNetworkName, String targetingId);
}
