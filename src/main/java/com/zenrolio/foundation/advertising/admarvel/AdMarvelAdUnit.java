/*
 * Binds an AdMarvelAdWrapper view to the base class c and supplies the AdMarvel-specific steps:
 * requesting an ad, destroying the view, and reporting the search modifier and the configuration
 * class. create builds the wrapper, passes it with the size to b.a, and attaches an
 * AdMarvelAdListenerAdapter. It then hands the wrapper and adapter to the base constructor. pause
 * and resume run the base logic first and then forward to the wrapper with its host activity.
 */
package com.zenrolio.foundation.advertising.admarvel;

import android.app.Activity;

import com.zenrolio.foundation.advertising.configuration.AdMarvelBannerAdUnitConfiguration;
import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.provider.IUserTargetingInformation;
import com.zenrolio.foundation.android.advertising.b.b;
import com.zenrolio.foundation.android.advertising.b.c;
import com.zenrolio.foundation.f.b.f;
import com.zenrolio.foundation.f.b.h;
import com.zenrolio.foundation.j.q;

public class AdMarvelAdUnit extends c
{
	private final static f log = h.a(AdMarvelAdUnit.class.getSimpleName());

	private final AdMarvelAdWrapper adMarvelAdWrapper;

	/**
	 * Private so instances come only from create, which wires the listener adapter before the base
	 * constructor receives it.
	 */
	private AdMarvelAdUnit(AdMarvelAdWrapper adMarvelAdWrapper, AdMarvelAdListenerAdapter listenerAdapter)
	{
		super(adMarvelAdWrapper, listenerAdapter, log);
		this.adMarvelAdWrapper = adMarvelAdWrapper;
	}

	public static AdMarvelAdUnit create(Activity context, String partnerId, String siteId, q adSize, IUserTargetingInformation userTargetingInformation)
	{
		final AdMarvelAdWrapper adMarvelAdWrapper = AdMarvelAdWrapper.create(context, partnerId, siteId, userTargetingInformation);
		b.a(adMarvelAdWrapper, adSize);
		final AdMarvelAdListenerAdapter listenerAdapter = new AdMarvelAdListenerAdapter(adMarvelAdWrapper);
		return new AdMarvelAdUnit(adMarvelAdWrapper, listenerAdapter);
	}

	@Override
	public String getSearchModifier()
	{
		return adMarvelAdWrapper.getSearchModifier();
	}
	
	@Override
	protected void internalRequestAd()
	{
		adMarvelAdWrapper.requestNewAd();
	}

	@Override
	protected Class<? extends AdUnitConfiguration> getConfigurationClassType()
	{
		return AdMarvelBannerAdUnitConfiguration.class;
	}

	@Override
	protected void destroyAdView()
	{
		adMarvelAdWrapper.cleanup();
	}

	@Override
	public void pause()
	{
		super.pause();
		// The cast holds because create only accepts an Activity, and that Activity is the context
		// the view was constructed with.
		adMarvelAdWrapper.pause((Activity)adMarvelAdWrapper.getContext());
	}

	@Override
	public void resume()
	{
		super.resume();
		adMarvelAdWrapper.resume((Activity)adMarvelAdWrapper.getContext());
	}
}
