/*
 * Reports each AdMob native ad lifecycle callback to the analytics logger as a "NativeAds" event
 * whose "status" parameter names the callback, then passes the call on to AdListener's own
 * handler. The static factory methods build a fresh event for each callback, and a load failure
 * adds an "error" parameter. The logger is fixed at construction and shared by all callbacks.
 */
package com.zenrolio.foundation.advertising.admob.nativead;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.usage.Analytics;
import app.usage.Event;
import app.usage.EventParam;

public class LoggingNativeAdsListener extends AdListener {

	private static Event createNativeAdsAdClicked() {
		return new NativeAdsEvent(
			EventParam.of("status", "Ad clicked")
		);
	}

	private static Event createNativeAdsAdImpression() {
		return new NativeAdsEvent(
			EventParam.of("status", "Ad impression")
		);
	}

	private static Event createNativeAdsAdLoaded() {
		return new NativeAdsEvent(
			EventParam.of("status", "Ad loaded")
		);
	}

	private static Event createNativeAdsAdOpened() {
		return new NativeAdsEvent(
			EventParam.of("status", "Ad opened")
		);
	}

	private static Event createNativeAdsClosed() {
		return new NativeAdsEvent(
			EventParam.of("status", "Closed")
		);
	}

	private static Event createNativeAdsFailedToLoad(String error) {
		return new NativeAdsEvent(
			EventParam.of("status", "Failed to load"),
			EventParam.of("error", error)
		);
	}

	private final Analytics logger;

	public LoggingNativeAdsListener(Analytics logger) {
		this.logger = logger;
	}

	@Override
	public void onAdClicked() {
		logger.logEvent(createNativeAdsAdClicked());
		super.onAdClicked();
	}

	@Override
	public void onAdClosed() {
		logger.logEvent(createNativeAdsClosed());
		super.onAdClosed();
	}

	@Override
	public void onAdFailedToLoad(LoadAdError adError) {
		// The error text is LoadAdError's string form with "Error: " in front, so its detail
		// depends on that class's toString.
		String error = String.format("Error: %s", adError);
		logger.logEvent(createNativeAdsFailedToLoad(error));
		super.onAdFailedToLoad(adError);
	}

	@Override
	public void onAdImpression() {
		logger.logEvent(createNativeAdsAdImpression());
		super.onAdImpression();
	}

	@Override
	public void onAdLoaded() {
		logger.logEvent(createNativeAdsAdLoaded());
		super.onAdLoaded();
	}

	@Override
	public void onAdOpened() {
		logger.logEvent(createNativeAdsAdOpened());
		super.onAdOpened();
	}

	/**
	 * Every event from this listener has the name "NativeAds", and only the varargs parameters
	 * tell them apart.
	 */
	private static class NativeAdsEvent extends Event {

		NativeAdsEvent(EventParam<?>... params)
		{
			super("NativeAds", params);
		}
	}
}
