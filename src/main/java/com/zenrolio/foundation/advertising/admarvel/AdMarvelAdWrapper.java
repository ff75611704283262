/*
 * An AdMarvelView subclass that keeps the partner id, site id and targeting source for one banner
 * placement, so a new ad can be requested without arguments. Its static helpers are shared with
 * the interstitial wrapper. ensureInitialized does the one-time SDK initialization,
 * createRequestParams turns targeting data into request parameters, and getSearchModifier
 * summarises which targeting values are known. Instances come from create so that initialization
 * always precedes the first view.
 */
package com.zenrolio.foundation.advertising.admarvel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.admarvel.android.ads.AdMarvelUtils;
import com.admarvel.android.ads.AdMarvelView;
import com.zenrolio.foundation.advertising.location.Location;
import com.zenrolio.foundation.advertising.provider.Gender;
import com.zenrolio.foundation.advertising.provider.IUserTargetingInformation;
import com.zenrolio.foundation.android.advertising.b.b;
import com.zenrolio.foundation.f.e;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

@SuppressLint("ViewConstructor")
public class AdMarvelAdWrapper extends AdMarvelView
{
	private final String partnerId;
	private final String siteId;

	private final IUserTargetingInformation userTargetingInformation;
	/**
	 * Process-wide flag set by ensureInitialized after the first AdMarvelUtils.initialize call, so
	 * later banner and interstitial wrappers skip initialization.
	 */
	private static boolean initialized;
	
	/**
	 * Name passed to getLocationForProvider by both createRequestParams and getSearchModifier, so
	 * location presence is judged the same way in each.
	 */
	public final static String PROVIDER_NAME = "AdMarvelLocationTest";

	private AdMarvelAdWrapper(Context context, String partnerId, String siteId, IUserTargetingInformation userTargetingInformation)
	{
		super(context);
		this.partnerId = partnerId;
		this.siteId = siteId;
		this.userTargetingInformation = userTargetingInformation;
		// Animations are turned off, and the ad may not expand or open unless the user clicks it.
		setDisableAnimation(true);
		allowAdsToExpandOrOpenWithoutClick(false);
	}

	public static AdMarvelAdWrapper create(Activity context, String partnerId, String siteId, IUserTargetingInformation userTargetingInformation)
	{
		ensureInitialized(context);
		return new AdMarvelAdWrapper(context, partnerId, siteId, userTargetingInformation);
	}

	public void requestNewAd()
	{
		// Targeting parameters are rebuilt on every request, so changes in the targeting source
		// since the last request are picked up.
		requestNewAd(createRequestParams(userTargetingInformation), partnerId, siteId);
	}

	public static String formatFailureMessage(AdMarvelUtils.ErrorReason errorReason)
	{
		return e.a("Failed to receive ad with cause ", errorReason.toString());
	}

	public static Map<String, Object> createRequestParams(IUserTargetingInformation userTargetingInformation)
	{
		Map<String, Object> result = new HashMap<String, Object>();
		// APP_VERSION is always sent. Location and gender keys are added only when those values
		// are known.
		result.put("APP_VERSION", com.zenrolio.foundation.android.a_2.a().j());
        Location location = userTargetingInformation.getLocationForProvider(PROVIDER_NAME);
        if  (location != null)
        {
            // Locale.US keeps a dot as the decimal separator on any device locale. For example,
            // latitude 52.520008 and longitude 13.404954 become "52.5200,13.4050".
            String locationStr = String.format(Locale.US,
            		"%.4f,%.4f",
            		location.getLatitude(),
            		location.getLongitude());
            result.put("GEOLOCATION", locationStr);
        }
        Gender gender = userTargetingInformation.getGender();
        // Any known gender other than MALE is sent as "f".
        if (gender!= Gender.UNKNOWN)
        {
        	String genderStr;
        	if (gender == Gender.MALE)
        		genderStr = "m";
        	else
        		genderStr = "f";
            result.put("GENDER", genderStr);
        }
        return result;
	}

	public static void ensureInitialized(Activity context)
	{
		if (!initialized)
		{
			AdMarvelUtils.initialize(context, null);	
			initialized = true;
		}
	}
	
    public static String getSearchModifier(IUserTargetingInformation userTargetingInformation)
    {
        boolean hasLocation = userTargetingInformation.getLocationForProvider(PROVIDER_NAME) != null;
        boolean hasGender = userTargetingInformation.getGender() != Gender.UNKNOWN;
        // b.a receives only two presence flags, never the location or gender values themselves.
        return b.a(hasLocation, hasGender);
    }
    
    public String getSearchModifier()
    {
    	return getSearchModifier(userTargetingInformation);
    }
}
