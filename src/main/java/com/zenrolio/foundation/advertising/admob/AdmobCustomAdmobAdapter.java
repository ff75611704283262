/*
 * A custom banner event for mediation that serves an AdMob banner through
 * AdmobCacheableBannerAdRequest, while the base class runs the flow. It reads the AdMob unit id
 * from the "id" field of the JSON parameters and reports its ad type as the AdMob banner
 * configuration. It returns false from shouldFailNonPersonalizedAds.
 */
package com.zenrolio.foundation.advertising.admob;

import android.content.Context;

import c9.Log2;
import c9.LogFactory;

import com.zenrolio.foundation.advertising.admob.configuration.AdMobBannerAdUnitConfiguration;
import com.zenrolio.foundation.advertising.admob.mediation.BaseCustomEventBanner;
import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.google.android.gms.ads.AdSize;

import f6.CacheableBannerAdRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class AdmobCustomAdmobAdapter extends BaseCustomEventBanner {
  private static final Log2 log;

  static {
    log = LogFactory.getLog("AdmobCustomAdmobAdapter");
  }

  public AdmobCustomAdmobAdapter() {
    super(log);
  }

  @Override
  protected CacheableBannerAdRequest createBannerAdRequest(Context context, AdSize adSize, JSONObject jSONObject) throws JSONException {
    // A JSON object with no "id" string makes getString throw JSONException, which this method
    // passes to its caller.
    return AdmobCacheableBannerAdRequest.create(context, jSONObject.getString("id"), adSize);
  }

  @Override
  protected Class<? extends AdUnitConfiguration> getAdType() {
    return AdMobBannerAdUnitConfiguration.class;
  }

  @Override
  protected boolean shouldFailNonPersonalizedAds() {
    return false;
  }
}
