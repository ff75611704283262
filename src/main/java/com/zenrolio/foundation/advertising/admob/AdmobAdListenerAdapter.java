/*
 * Installs itself as the ad listener of one AdView and turns its callbacks into
 * BannerAdUnitListenerAdapterBase events. Clicks are also logged as an analytics event, and load
 * failures pass on the SDK message. A successful load records which mediation adapter filled the
 * ad before reporting it as received.
 */
package com.zenrolio.foundation.advertising.admob;

import com.zenrolio.foundation.advertising.admob.configuration.AdMobBannerAdUnitConfiguration;
import com.zenrolio.foundation.advertising.mediation.AdStatus;
import com.zenrolio.foundation.advertising.provider.BannerAdUnitListenerAdapterBase;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;

import app.usage.Event;
import platform.AppLogger;

public class AdmobAdListenerAdapter extends BannerAdUnitListenerAdapterBase {
  private final AdView adView;

  private class AdmobAdListenerInner extends AdListener {
    private AdmobAdListenerInner() {
    }

    @Override
    public void onAdClicked() {
      AppLogger.getInstance().getAnalytics().logEvent(new Event("AdMob.onAdClicked"));
      AdmobAdListenerAdapter.this.onAdClicked();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
      // The failure message is the SDK's text with "Error: " in front.
      String message = "Error: " + error.getMessage();
      AdmobAdListenerAdapter.this.onAdFailure(message);
    }

    @Override
    public void onAdLoaded() {
      String name = null;
      ResponseInfo responseInfo = AdmobAdListenerAdapter.this.adView.getResponseInfo();

      // The adapter class name is cut to its simple name, so "com.x.YAdapter" gives "YAdapter",
      // and "all_ads" is relabelled; a missing response or adapter name gives "AdMobAdapter".
      if (responseInfo != null && responseInfo.getMediationAdapterClassName() != null) {
        name = responseInfo.getMediationAdapterClassName();
        if (name.indexOf('.') != -1) {
          name = name.substring(name.lastIndexOf('.') + 1);
        }

        if ("all_ads".equals(name)) name = "HuaweiAdapter";
      } else {
        name = "AdMobAdapter";
      }

      // The status is set before onReceivedAd, so listeners told about the new ad can already read
      // which provider filled it.
      AdmobAdListenerAdapter.this.setMediatedProviderStatus(AdMobBannerAdUnitConfiguration.class, name, AdStatus.received());
      AdmobAdListenerAdapter.this.onReceivedAd();
    }

    @Override
    public void onAdOpened() {
      ResponseInfo responseInfo = AdmobAdListenerAdapter.this.adView.getResponseInfo();
      // Unlike onAdLoaded, this passes the full adapter class name unshortened, or null when there
      // is no response info.
      AdmobAdListenerAdapter.this.onAdExpanded(responseInfo == null ? null : responseInfo.getMediationAdapterClassName());
    }
  }

  public AdmobAdListenerAdapter(AdView adView) {
    this.adView = adView;
    // setAdListener replaces any listener the view already had.
    adView.setAdListener(new AdmobAdListenerInner());
  }
}
