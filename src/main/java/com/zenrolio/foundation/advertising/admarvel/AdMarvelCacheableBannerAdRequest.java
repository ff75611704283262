/*
 * Packages one AdMarvel banner view and its listener adapter as a request of type e that can be
 * started, observed and destroyed separately. create builds the wrapper, attaches the listener
 * adapter, and passes the view with its size to b.a. start asks the view for a new ad, and
 * listeners added through addListener hear its events via the adapter. handleReceivedAd hands the
 * view itself to the given listener so it can be placed on screen.
 */
package com.zenrolio.foundation.advertising.admarvel;

import android.app.Activity;

import com.zenrolio.foundation.advertising.provider.IBannerAdUnitListener;
import com.zenrolio.foundation.advertising.provider.IUserTargetingInformation;
import com.zenrolio.foundation.android.advertising.a.a.e;
import com.zenrolio.foundation.android.advertising.a.a.k;
import com.zenrolio.foundation.android.advertising.b.b;
import com.zenrolio.foundation.j.q;

public class AdMarvelCacheableBannerAdRequest implements e
{
	/**
	 * Same key that AdMarvelAdmobAdapter reads as a literal.
	 */
	public static final String PARTNER_ID_KEY = "partner";
	
	private final AdMarvelAdWrapper adWrapper;
	private final AdMarvelAdListenerAdapter adListenerAdapter;

	public AdMarvelCacheableBannerAdRequest(AdMarvelAdWrapper adWrapper, AdMarvelAdListenerAdapter adListenerAdapter)
	{
		this.adWrapper = adWrapper;
		this.adListenerAdapter = adListenerAdapter;
	}

	@Override
	public void destroy()
	{
		// Only the view's cleanup runs; the listener adapter is left as is.
		adWrapper.cleanup();
	}

	@Override
	public void handleReceivedAd(k listener)
	{
		listener.onReceivedAd(adWrapper);
	}

	@Override
	public void start()
	{
		adWrapper.requestNewAd();
	}

	@Override
	public void addListener(IBannerAdUnitListener adUnit)
	{
		adListenerAdapter.addListener(adUnit);
	}

	@Override
	public String getSearchModifier()
	{
		return adWrapper.getSearchModifier();
	}
	
	public static e create(Activity context, String partnerId, String siteId, q adSize, IUserTargetingInformation userTargetingInformation)
	{
		final AdMarvelAdWrapper adMarvelAdWrapper = AdMarvelAdWrapper.create(context, partnerId, siteId, userTargetingInformation);
		final AdMarvelAdListenerAdapter listenerAdapter = new AdMarvelAdListenerAdapter(adMarvelAdWrapper);
		b.a(adMarvelAdWrapper, adSize);
		return new AdMarvelCacheableBannerAdRequest(adMarvelAdWrapper, listenerAdapter);
	}
}
