/*
 * Loads and shows one AdMob rewarded ad and turns the SDK callbacks into ContentAdUnit
 * notifications. internalLoadAd fetches an ad and keeps it on success, and that kept ad is what
 * isAdLoaded and getMediatedAdName read. internalShowAd attaches the full-screen callback and then
 * shows the kept ad. destroyAd only drops the reference, so the next load starts from nothing.
 */
package com.zenrolio.foundation.advertising.admob;

import android.app.Activity;

import c9.LogFactory;

import com.zenrolio.foundation.advertising.provider.content.AdError;
import com.zenrolio.foundation.advertising.provider.content.ContentAdUnit;
import com.zenrolio.foundation.android.debug.DebugMenu;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class AdMobRewardedAdUnit extends ContentAdUnit {
  private final Activity activity;
  private final String adUnitId;
  private RewardedAd rewardedAd;

  public AdMobRewardedAdUnit(Activity activity, String adUnitId) {
    super(LogFactory.getLog("AdMobRewardedVideoAdUnit"));
    this.activity = activity;
    // With the debug rewarded-test switch on, a fixed id replaces the configured one.
    this.adUnitId = DebugMenu.isTestRewardedAds2() ? "ca-app-pub-3940256099942544/5224354917" : adUnitId;
  }

  @Override
  public void destroyAd() {
    this.rewardedAd = null;
  }

  @Override
  public String getMediatedAdName() {
    if (this.rewardedAd == null) {
      return "";
    }

    ResponseInfo responseInfo = this.rewardedAd.getResponseInfo();

    // A mediated adapter class name is cut to its simple name, so "a.b.FooAdapter" becomes
    // "FooAdapter"; with no adapter name the result is "AdMobAdapter".
    if (responseInfo.getMediationAdapterClassName() != null) {

      String adapterClassName = responseInfo.getMediationAdapterClassName();
      return adapterClassName.indexOf('.') != -1
              ? adapterClassName.substring(adapterClassName.lastIndexOf('.') + 1)
              : adapterClassName;
    }
    return "AdMobAdapter";
  }

  @Override
  public String getName() {
    return "AdMobRewardedAdUnit";
  }

  @Override
  protected void internalLoadAd() {
    // The request is built without the shared builder, so it carries no mediation keyword and no
    // non-personalized extra.
    AdRequest adRequest = new AdRequest.Builder().build();

    RewardedAd.load(activity, adUnitId, adRequest, new RewardedAdLoadCallback() {
      @Override
      public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);

        // Every load failure is reported as NO_FILL, whatever error the SDK gave.
        notifyFailed(AdError.NO_FILL);
      }

      @Override
      public void onAdLoaded(RewardedAd ad) {
        super.onAdLoaded(ad);
        // The ad is stored before notifyLoaded, so listeners reacting to the load already see
        // isAdLoaded return true.
        AdMobRewardedAdUnit.this.rewardedAd = ad;

        notifyLoaded();
      }
    });
  }

  @Override
  protected void internalShowAd() {
    // The callback is set before show, so the showed, dismissed and failed-to-show events are all
    // caught.
    this.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
      @Override
      public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();

        notifyDismissed();
      }

      @Override
      public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);

        notifyFailed(AdError.INTERNAL_ERROR);
      }

      @Override
      public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();

        notifyDisplayed();
      }
    });
    // The reward listener only calls notifyUserEarnedReward; the reward item's type and amount are
    // not read.
    this.rewardedAd.show(activity, item -> notifyUserEarnedReward());
  }

  @Override
  public boolean isAdLoaded() {
    return rewardedAd != null;
  }
}
