/*
 * Adapts the banner base to AdMob's CustomEventBanner contract. requestBannerAd screens the call
 * in order: first a missing listener, then an ad type with no registered provider, then a failed
 * initializeRequest on AdMob's mediation parameters. The last two report failure code 0 to the
 * listener, and a call that passes all three is handed to requestAdHelper. A private wrapper turns
 * the BannerAdListener callbacks back into CustomEventBannerListener calls. Subclasses choose the
 * ad type and may override the label and the provider check.
 */
package com.zenrolio.foundation.advertising.admob.mediation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import bj.SurrogateFactory;

import c9.Log;

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.android.advertising.provider.ProviderRegistry;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

import f6.BannerAdListener;

import j9.AppLogger;

public abstract class BaseCustomEventBanner extends BaseAdmobEventBanner implements CustomEventBanner {

	@SuppressWarnings("unused")
	public static void setDebugSwitcheroo(SurrogateFactory<DebugSurrogateBanner> factory) {
	}

	private static SurrogateFactory<DebugSurrogateBanner> surrogateFactory;

	public boolean thisInstanceIsTheSurrogate;

	protected BaseCustomEventBanner(Log log) {
		super(log);
	}

	@Override
	public void requestBannerAd(Context context, final CustomEventBannerListener listener, String serverParameter, AdSize size, MediationAdRequest admobParameters, Bundle customParameters) {

		if (AppLogger.getInstance().isDebugEnabled() && thisInstanceIsTheSurrogate) {
		}

		// With no listener there is nobody to report a failure to, so the call only logs and
		// returns.
		if (listener == null) {
			log.warn("listener is null!");
			return;
		}

		// This check runs before initializeRequest, so an unregistered ad type fails without that
		// call ever being made.
		if (shouldFailNonPersonalizedAds()) {
			log.debug("Non-personalized ads are not supported");
			listener.onAdFailedToLoad(0);
			return;
		}

		if (!initializeRequest(admobParameters, getAdType(), getLabel())) {
			listener.onAdFailedToLoad(0);
			return;
		}

		requestAdHelper(new BannerAdListenerWrapper(listener), context, getLabel(), serverParameter);
	}
	
	protected abstract Class<? extends AdUnitConfiguration> getAdType();

	/**
	 * The simple name of the concrete subclass is used. For example, a subclass named FooBanner
	 * passes "FooBanner" to both initializeRequest and requestAdHelper.
	 */
	protected String getLabel() {
		return this.getClass().getSimpleName();
	}

	protected boolean shouldFailNonPersonalizedAds() {
		return !ProviderRegistry.isRegistered(getAdType());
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

	private static class BannerAdListenerWrapper implements BannerAdListener {
		private CustomEventBannerListener listener;

		public BannerAdListenerWrapper(CustomEventBannerListener listener) {
			this.listener = listener;
		}

		@Override
		public void onReceivedAd(View view) {
			listener.onAdLoaded(view);
		}

		@Override
		public void onAdFailure(int err) {
			listener.onAdFailedToLoad(err);
		}

		@Override
		public void onAdClicked() {
			listener.onAdClicked();
		}
	}
}
