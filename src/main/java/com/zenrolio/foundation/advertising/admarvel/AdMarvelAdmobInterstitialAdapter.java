/*
 * Lets the AdMob mediation base class BaseCustomEventInterstitial serve AdMarvel interstitials.
 * createInterstitialAdRequest reads the site id from "id" and the partner id from "partner" in the
 * JSON parameter. It builds an AdMarvelCacheableInterstitialAdRequest with the base class's
 * targeting information. getAdType reports the same configuration class as the banner adapter.
 */
package com.zenrolio.foundation.advertising.admarvel;

import android.app.Activity;

import com.zenrolio.foundation.advertising.admob.mediation.BaseCustomEventInterstitial;
import com.zenrolio.foundation.advertising.configuration.AdMarvelBannerAdUnitConfiguration;
import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.android.advertising.a.a.g;
import com.zenrolio.foundation.f.b.f;
import com.zenrolio.foundation.f.b.h;

import org.json.JSONException;
import org.json.JSONObject;

public class AdMarvelAdmobInterstitialAdapter extends BaseCustomEventInterstitial
{
	private final static f log = h.a(AdMarvelAdmobInterstitialAdapter.class.getSimpleName());

	public AdMarvelAdmobInterstitialAdapter()
	{
		super(log);
	}

	@Override
	protected Class<? extends AdUnitConfiguration> getAdType()
	{
		return AdMarvelBannerAdUnitConfiguration.class;
	}

	@Override
	protected g createInterstitialAdRequest(Activity context, JSONObject parameter) throws JSONException
	{
		// If either key is missing, getString throws JSONException and no request is built.
		String siteId = parameter.getString("id");
		String partnerId = parameter.getString("partner");
		return AdMarvelCacheableInterstitialAdRequest.create(context, partnerId, siteId, getUserTargetingInformation());
	}
}
