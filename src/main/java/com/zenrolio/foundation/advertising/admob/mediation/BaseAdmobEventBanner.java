/*
 * Fills in the banner hooks that BaseAdmobEvent declares: a shared sentinel for when no ad is
 * available, a request format built from the mediation helper's ad size and the administrative
 * JSON parameters, and lookup and storage of built requests through AdRequestCache. Concrete
 * subclasses only have to build the format itself in createBannerAdRequest.
 */
package com.zenrolio.foundation.advertising.admob.mediation;

import android.content.Context;

import c9.Log;

import com.zenrolio.foundation.advertising.provider.IBannerAdUnitListener;
import com.google.android.gms.ads.AdSize;

import f6.BannerAdListener;
import f6.BannerAdRequest;
import f6.BannerAdRequestFormat;
import f6.NoBannerAdRequestFormat;

import f6.AdRequestCache;

import i6.BannerBidCoordinator;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseAdmobEventBanner extends BaseAdmobEvent<BannerAdRequestFormat, BannerAdRequest, BannerAdListener, IBannerAdUnitListener, BannerBidCoordinator> {

	protected BaseAdmobEventBanner(Log log) {
		super(log);
	}

	@Override
	protected BannerAdRequestFormat noAdAvailable() {
		return NoBannerAdRequestFormat.NO_AD;
	}

	@Override
	protected BannerBidCoordinator getBidCoordinator() {
		return super.getBidCoordinator();
	}

	@Override
	protected BannerAdRequestFormat createAdRequestFormat(IMediatedAdHelper mediatedAdHelper, Context context, JSONObject administrativeParameters) throws JSONException {
		// The ad size comes from the mediation helper, not from the caller, so subclasses get the
		// size AdMob mediated for this slot.
		return createBannerAdRequest(context, mediatedAdHelper.getMediatedAdSize(), administrativeParameters);
	}

	protected abstract BannerAdRequestFormat createBannerAdRequest(Context context, AdSize adSize, JSONObject administrativeParameters) throws JSONException;			
	
	@Override
	protected BannerAdRequest findCachedAdRequest(Context context, String applicationToken, String adUnitId, int administrativeParametersHash) {
		// Unlike the interstitial variant, banners consult AdRequestCache, passing the token, the
		// ad unit and the hash of the administrative parameters.
		return AdRequestCache.find(context, applicationToken, adUnitId, administrativeParametersHash);
	}

	@Override
	protected BannerAdRequest cacheAdRequest(Context context, String applicationToken, String adUnitId, BannerAdRequestFormat adRequest) {
		return AdRequestCache.cache(context, applicationToken, adUnitId, adRequest);
	}
}
