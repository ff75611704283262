/*
 * Lets the AdMob mediation base class BaseCustomEventBanner serve AdMarvel banners. From a JSON
 * parameter object, getCandidateSizes picks which banner sizes to try based on the size-specific
 * id keys present. createBannerAdRequest then looks up the site id for the chosen size and the
 * partner id, and builds an AdMarvelCacheableBannerAdRequest with the base class's targeting
 * information.
 */
package com.zenrolio.foundation.advertising.admarvel;

import android.app.Activity;

import com.zenrolio.foundation.advertising.admob.mediation.BaseCustomEventBanner;
import com.zenrolio.foundation.advertising.configuration.AdMarvelBannerAdUnitConfiguration;
import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.android.advertising.a.a.e;
import com.zenrolio.foundation.f.b.f;
import com.zenrolio.foundation.f.b.h;
import com.zenrolio.foundation.j.q;

import org.json.JSONException;
import org.json.JSONObject;

public class AdMarvelAdmobAdapter extends BaseCustomEventBanner
{
	private final static f log = h.a(AdMarvelAdmobAdapter.class.getSimpleName());
	public final static q[] CANDIDATE_SIZES_SMALL = { ADSIZE_320x50 };
	public final static q[] CANDIDATE_SIZES_LARGE = { ADSIZE_728x90 };
	public final static q[] CANDIDATE_SIZES_ALL = { ADSIZE_728x90, ADSIZE_320x50};

	public AdMarvelAdmobAdapter()
	{
		super(log);
	}

	@Override
	protected q[] getCandidateSizes(JSONObject parameter)
	{
		// With both id728x90 and id320x50, both sizes are tried, larger first. With only id728x90,
		// just the large size is tried. Without id728x90 the small size is returned even when
		// id320x50 is absent, and the later site id lookup then throws.
		if (parameter.has("id728x90"))
		{
			return parameter.has("id320x50") ? CANDIDATE_SIZES_ALL : CANDIDATE_SIZES_LARGE;
		}
		else
		{
			return CANDIDATE_SIZES_SMALL;
		}
	}

	@Override
	protected e createBannerAdRequest(Activity context, q adSize, JSONObject parameter, q originalSize) throws JSONException
	{
		// The key is "id" followed by adSize.b, "x" and adSize.a, each cast to int, and must match
		// a key tested in getCandidateSizes. getString throws JSONException when this key or
		// "partner" is missing.
		String siteId = parameter.getString(com.zenrolio.foundation.f.e.a("id", (int)adSize.b, "x", (int)adSize.a));
		String partnerId = parameter.getString("partner");
		return AdMarvelCacheableBannerAdRequest.create(context, partnerId, siteId, adSize, getUserTargetingInformation());
	}
	
	@Override
	protected Class<? extends AdUnitConfiguration> getAdType()
	{
		return AdMarvelBannerAdUnitConfiguration.class;
	}
}
