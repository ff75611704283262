/*
 * Interstitial counterpart of the banner base: it fills BaseAdmobEvent's hooks with the
 * interstitial no-ad sentinel and a format builder that takes no size from the mediation helper.
 * Built requests are never looked up in a cache, and cacheAdRequest instead wraps each format in a
 * new AdMobInterstitialAdRequest. show acts on the currentAdRequest field inherited from the base,
 * so it does nothing but log a warning while that field is null.
 */
package com.zenrolio.foundation.advertising.admob.mediation;

import android.content.Context;

import c9.Log;

import com.zenrolio.foundation.advertising.provider.content.IInterstitialAdUnitListener;

import f6.InterstitialAdListener;
import f6.InterstitialAdRequest;
import f6.InterstitialAdRequestFormat;
import f6.NoInterstitialAdRequestFormat;
import f6.AdMobInterstitialAdRequest;

import i6.InterstitialBidCoordinator;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseAdmobEventInterstitial extends BaseAdmobEvent<InterstitialAdRequestFormat, InterstitialAdRequest, InterstitialAdListener, IInterstitialAdUnitListener, InterstitialBidCoordinator> {

	protected BaseAdmobEventInterstitial(Log log) {
		super(log);
	}

	@Override
	protected InterstitialAdRequestFormat noAdAvailable() {
		return NoInterstitialAdRequestFormat.NO_AD;
	}

	@Override
	protected InterstitialAdRequestFormat createAdRequestFormat(IMediatedAdHelper mediatedAdHelper, Context context, JSONObject administrativeParameters) throws JSONException {
		// The mediation helper is not passed on because, unlike banners, no ad size is read from
		// it.
		return createInterstitialAdRequest(context, administrativeParameters);
	}

	protected abstract InterstitialAdRequestFormat createInterstitialAdRequest(Context context, JSONObject administrativeParameters) throws JSONException;

	@Override
	protected InterstitialAdRequest findCachedAdRequest(Context context, String applicationToken, String adUnitId, int administrativeParametersHash) {
		// Interstitial requests are never taken from the cache
		return null;
	}

	@Override
	protected InterstitialAdRequest cacheAdRequest(Context context, String applicationToken, String adUnitId, InterstitialAdRequestFormat adRequest) {
		// Each call builds a fresh AdMobInterstitialAdRequest for this token, ad unit and format
		// rather than going through AdRequestCache.
		return new AdMobInterstitialAdRequest(context, applicationToken, adUnitId, adRequest);
	}

	protected void show() {		
		// The null check keeps a show call that arrives with no current request from throwing; it
		// is only logged.
		if (currentAdRequest != null) {
			currentAdRequest.show();
		} else {
			log.warn("Received request to show interstitial ad with no current ad request!");
		}
	}
}
