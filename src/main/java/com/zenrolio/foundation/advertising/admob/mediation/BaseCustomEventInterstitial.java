/*
 * Adapts the interstitial base to AdMob's CustomEventInterstitial contract. requestInterstitialAd
 * delegates to requestInterstitialAdInternal, which screens the call the same way the banner
 * adapter does (null listener, unregistered ad type, failed initializeRequest) before handing a
 * wrapped listener to requestAdHelper. showInterstitial and destroy go to debugSurrogate when that
 * field is set and otherwise to the inherited show and destroy. The private wrapper tracks whether
 * the ad is on screen, so that a failure while it is shown also reports the ad as closed.
 */
package com.zenrolio.foundation.advertising.admob.mediation;

import android.content.Context;
import android.os.Bundle;

import bj.SurrogateFactory;

import c9.Log;

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.android.advertising.provider.ProviderRegistry;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

import f6.InterstitialAdListener;

import j9.AppLogger;

public abstract class BaseCustomEventInterstitial extends BaseAdmobEventInterstitial implements CustomEventInterstitial {

	@SuppressWarnings("unused")
	public static void setDebugSwitcheroo(SurrogateFactory<DebugSurrogateInterstitial> factory) {
	}

	private static SurrogateFactory<DebugSurrogateInterstitial> surrogateFactory;

	public boolean thisInstanceIsTheSurrogate;

	private CustomEventInterstitial debugSurrogate;

	protected BaseCustomEventInterstitial(Log log) {
		super(log);
	}

	@Override
	public void requestInterstitialAd(Context context, CustomEventInterstitialListener listener, String serverParameter, MediationAdRequest admobParameters,
			Bundle customParameters) {

		if (AppLogger.getInstance().isDebugEnabled() && thisInstanceIsTheSurrogate) {
		}

		requestInterstitialAdInternal(context, listener, serverParameter, admobParameters);
	}

	protected void requestInterstitialAdInternal(Context context, CustomEventInterstitialListener listener, String serverParameter, MediationAdRequest admobParameters) {

		if (listener == null) {
			log.warn("listener is null!");
			return;
		}

		// Both failures below report error code 0 through the listener, the same code the banner
		// adapter uses.
		if (shouldFailNonPersonalizedAds()) {
			log.debug("Non-personalized ads are not supported");
			listener.onAdFailedToLoad(0);
			return;
		}

		if (!initializeRequest(admobParameters, getAdType(), getLabel())) {
			listener.onAdFailedToLoad(0);
			return;
		}

		requestAdHelper(new AdListenerWrapper(listener), context, getLabel(), serverParameter);
	}

	protected abstract Class<? extends AdUnitConfiguration> getAdType();

	protected String getLabel() {
		return this.getClass().getSimpleName();
	}

	protected boolean shouldFailNonPersonalizedAds() {
		return !ProviderRegistry.isRegistered(getAdType());
	}

	@Override
	public void destroy() {
		if (debugSurrogate != null) {
			debugSurrogate.onDestroy();
		} else {
			super.destroy();
		}
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void showInterstitial() {
		if (debugSurrogate != null) {
			debugSurrogate.showInterstitial();
		} else {
			show();
		}
	}

	/**
	 * Translates InterstitialAdListener callbacks into CustomEventInterstitialListener calls. A
	 * new wrapper is built for each request, so isShown tracks only that request's ad.
	 */
	private static class AdListenerWrapper implements InterstitialAdListener {
		private CustomEventInterstitialListener listener;

		private boolean isShown;

		public AdListenerWrapper(CustomEventInterstitialListener listener) {
			this.listener = listener;
		}

		public void onReceivedAd() {
			listener.onAdLoaded();
		}

		@Override
		public void onAdShown() {
			isShown = true;
			listener.onAdOpened();
		}

		@Override
		public void onAdFailure(int err) {
			listener.onAdFailedToLoad(err);
			// If the ad is already on screen, a failure also closes it for AdMob. For example,
			// onAdShown followed by onAdFailure(3) gives onAdOpened, then onAdFailedToLoad(3),
			// then onAdClosed, and isShown goes back to false.
			if (isShown) {
				onAdDismissed();
			}
		}

		@Override
		public void onAdDismissed() {
			listener.onAdClosed();
			// Resetting the flag after closing means a later failure does not report a second
			// close.
			isShown = false;
		}
	}
}
