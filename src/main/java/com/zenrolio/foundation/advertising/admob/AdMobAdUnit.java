/*
 * Adapts an AdMob banner AdView to the AdViewMapper base. create builds the wrapper and the
 * listener adapter, and the constructor wires in a mediation helper whose status callbacks go to
 * the listener adapter. Ad requests come from that helper, so each load carries the helper's
 * mediation key. Pause and resume reach the base class first, then the view, then the helper.
 */
package com.zenrolio.foundation.advertising.admob;

import android.app.Activity;
import android.content.Context;

import c9.LogFactory;
import c9.Log2;

import com.zenrolio.foundation.advertising.IAdExecutionContext;
import com.zenrolio.foundation.advertising.admob.configuration.AdMobBannerAdUnitConfiguration;
import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.mediation.AdStatus;
import com.zenrolio.foundation.android.advertising.provider.AdViewMapper;
import com.google.android.gms.ads.AdSize;

public class AdMobAdUnit extends AdViewMapper {
  private static final Log2 log = LogFactory.getLog("AdMobAdUnit");
  private final AdMobAdWrapper adMobAdWrapper;
  private final AdmobAdListenerAdapter admobAdListenerAdapter;
  private final AdmobMediationHelper<i6.BidCoordinator> admobMediationHelper;

  private AdMobAdUnit(
      AdSize adSize,
      IAdExecutionContext adExecutionContext,
      i6.BidCoordinator bidCoordinator,
      AdMobAdWrapper adMobAdWrapper,
      AdmobAdListenerAdapter admobAdListenerAdapter) {
    super(adMobAdWrapper.getView(), admobAdListenerAdapter, log);
    this.adMobAdWrapper = adMobAdWrapper;
    this.admobAdListenerAdapter = admobAdListenerAdapter;
    // The anonymous subclass supplies the banner size captured from the constructor. It routes
    // mediated status updates into the listener adapter, so mediated providers report through the
    // same listener as the banner itself, and each update also calls updateHeartbeat.
    this.admobMediationHelper = new AdmobMediationHelper<i6.BidCoordinator>(adExecutionContext, bidCoordinator) {
      @Override
      protected AdSize getMediatedAdSize() {
        return adSize;
      }

      @Override
      protected void setCurrentStatus(
              Class<? extends AdUnitConfiguration> mediatedAdType,
              String label,
              AdStatus status) {
        admobAdListenerAdapter.setMediatedProviderStatus(mediatedAdType, label, status);
        updateHeartbeat();
      }
    };
  }

  public static AdMobAdUnit create(Context context, IAdExecutionContext adExecutionContext,
                                   i6.BidCoordinator bidCoordinator, String adUnitId, AdSize adSize) {
    AdMobAdWrapper adWrapper = new AdMobAdWrapper(context, adUnitId, adSize);
    // The adapter installs itself as the view's ad listener when it is constructed, so it must be
    // built from the same view the unit shows.
    AdmobAdListenerAdapter adListenerAdapter = new AdmobAdListenerAdapter(adWrapper.getView());
    return new AdMobAdUnit(adSize, adExecutionContext, bidCoordinator, adWrapper, adListenerAdapter);
  }

  @Override
  public void abortAdRequest() {
  }

  @Override
  protected void destroyAdView() {
    // The view's context is cast to Activity, so the unit has to be created with an Activity as
    // its context.
    f6.BannerAdActivityHelper.release((Activity) adMobAdWrapper.getView().getContext());
    adMobAdWrapper.destroy();
  }

  @Override
  protected Class<? extends AdUnitConfiguration> getConfigurationClassType() {
    return AdMobBannerAdUnitConfiguration.class;
  }

  @Override
  public Class<? extends AdUnitConfiguration> getMediatedAdType() {
    return findMediatedAdType();
  }

  @Override
  protected void internalRequestAd() {
    // getAdRequest builds the request once and reuses it, and each call also starts a fresh list
    // of tracked mediated requests for this load.
    adMobAdWrapper.loadAd(admobMediationHelper.getAdRequest());
  }

  @Override
  public void pause() {
    super.pause();
    adMobAdWrapper.pause();
    // Pausing the helper only sets the flag that mediated helpers read through isPaused; it
    // cancels no request itself.
    admobMediationHelper.pause();
  }

  @Override
  public void resume() {
    super.resume();
    adMobAdWrapper.resume();
    admobMediationHelper.resume();
  }

  @Override
  public boolean shouldFailNonPersonalizedAds() {
    return false;
  }
}
