/*
 * Registers the AdMarvel banner configuration type with the provider framework through one static
 * instance. register delegates to registerProvider, which returns early when the first f.a call
 * with the force flag returns true. Otherwise it ties the configuration class to
 * AdMarvelAdUnitFactory, to AdMarvelAdWrapper, and to the strings "com.admarvel" and
 * "com.mologiq".
 */
package com.zenrolio.foundation.advertising.admarvel;

import android.app.Application;

import com.zenrolio.foundation.advertising.configuration.AdMarvelBannerAdUnitConfiguration;
import com.zenrolio.foundation.android.advertising.b.e;
import com.zenrolio.foundation.android.advertising.b.f;

public final class AdMarvelAdProvider implements e
{
	private final static e instance = new AdMarvelAdProvider();

	public static void register(Application application, boolean force)
	{
		instance.registerProvider(application, force);
	}

	@Override
	public void registerProvider(Application application, boolean force)
	{
		if (f.a(AdMarvelBannerAdUnitConfiguration.class, force)) return;
		f.a(AdMarvelBannerAdUnitConfiguration.class, AdMarvelAdUnitFactory.class);
		f.b(AdMarvelBannerAdUnitConfiguration.class, AdMarvelAdWrapper.class);
		f.a(AdMarvelBannerAdUnitConfiguration.class, "com.admarvel", "com.mologiq");
	}

	/**
	 * Private so the static instance is the only one.
	 */
	private AdMarvelAdProvider()
	{
	}
}
