/*
 * Packages one AdMarvelInterstitialAdWrapper and its listener adapter as a request of type g.
 * start requests the interstitial. addListener registers listeners on the adapter so they hear
 * receive, show, click, dismiss and failure events. handleShowAd displays the ad the wrapper
 * stored on receipt. Unlike the banner request, handleReceivedAd gives the listener no view,
 * because the interstitial is displayed separately through handleShowAd.
 */
package com.zenrolio.foundation.advertising.admarvel;

import android.app.Activity;

import com.zenrolio.foundation.advertising.provider.IUserTargetingInformation;
import com.zenrolio.foundation.advertising.provider.content.IInterstitialAdUnitListener;
import com.zenrolio.foundation.android.advertising.a.a.g;
import com.zenrolio.foundation.android.advertising.a.a.n;

public class AdMarvelCacheableInterstitialAdRequest implements g
{
	private final AdMarvelInterstitialAdWrapper adWrapper;
	private final AdMarvelInterstitialAdListenerAdapter adListenerAdapter;

	public AdMarvelCacheableInterstitialAdRequest(AdMarvelInterstitialAdWrapper adMarvelAdWrapper, AdMarvelInterstitialAdListenerAdapter adListenerAdapter)
	{
		this.adWrapper = adMarvelAdWrapper;
		this.adListenerAdapter = adListenerAdapter;
	}

	@Override
	public void destroy()
	{
		adWrapper.cleanup();
	}

	@Override
	public void handleReceivedAd(n listener)
	{
		listener.onReceivedAd();
	}

	@Override
	public void start()
	{
		adWrapper.requestNewAd();
	}

	@Override
	public void addListener(IInterstitialAdUnitListener listener)
	{
		adListenerAdapter.addListener(listener);
	}

	@Override
	public void handleShowAd()
	{
		// Only logs when no ad has been received yet; see AdMarvelInterstitialAdWrapper.show.
		adWrapper.show();
	}

	@Override
	public String getSearchModifier()
	{
		return adWrapper.getSearchModifier();
	}
	
	public static g create(Activity context, String partnerId, String siteId, IUserTargetingInformation userTargetingInformation)
	{
		AdMarvelInterstitialAdWrapper adWrapper = AdMarvelInterstitialAdWrapper.create(context, partnerId, siteId, userTargetingInformation);
		// The adapter constructor installs itself on the wrapper. It is built here, before start
		// can be called, so callbacks from the first request reach it.
		AdMarvelInterstitialAdListenerAdapter listenerAdapter = new AdMarvelInterstitialAdListenerAdapter(adWrapper);
		return new AdMarvelCacheableInterstitialAdRequest(adWrapper, listenerAdapter);
	}
}
