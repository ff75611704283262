/*
 * Holds one AdMarvelInterstitialAds instance for an activity, together with its partner id, site
 * id and targeting source, and sits between the SDK and one replaceable listener. The constructor
 * installs a forwarding listener that passes each callback to innerListener when one is set. On
 * receipt it also stores the ad network and ad so show can display them later. Request parameters,
 * SDK initialization and the search modifier reuse the static helpers of AdMarvelAdWrapper. The
 * expected order is create, setListener, requestNewAd, then show after the receive callback.
 */
package com.zenrolio.foundation.advertising.admarvel;

import android.app.Activity;

import com.admarvel.android.ads.AdMarvelActivity;
import com.admarvel.android.ads.AdMarvelAd;
import com.admarvel.android.ads.AdMarvelInterstitialAds;
import com.admarvel.android.ads.AdMarvelUtils;
import com.zenrolio.foundation.advertising.provider.IUserTargetingInformation;
import com.zenrolio.foundation.f.b.f;
import com.zenrolio.foundation.f.b.h;
import com.zenrolio.foundation.f.e;

public class AdMarvelInterstitialAdWrapper
{
	private final static f log = h.a(AdMarvelInterstitialAdWrapper.class.getSimpleName()); 
	
	private final Activity activity;
	private final AdMarvelInterstitialAds adMarvelInterstitialAds;
	private final String partnerId;
	private final String siteId;
	private final IUserTargetingInformation userTargetingInformation;
	/**
	 * Set through setListener and may be null, so every forwarding callback checks it first.
	 */
	private AdMarvelInterstitialAds.AdMarvelInterstitialAdListener innerListener;
	/**
	 * Both stay null until the first successful receive and are overwritten by each later one.
	 * show depends on them.
	 */
	private AdMarvelUtils.SDKAdNetwork receivedSdkAdNetwork;
	private AdMarvelAd receivedAdMarvelAd;

	private AdMarvelInterstitialAdWrapper(Activity activity, String partnerId, String siteId, IUserTargetingInformation userTargetingInformation)
	{
		this.activity = activity;
		this.adMarvelInterstitialAds = new AdMarvelInterstitialAds(activity);
		this.partnerId = partnerId;
		this.siteId = siteId;
		this.userTargetingInformation = userTargetingInformation;
		// Installed once here rather than in setListener, so the received ad is captured even when
		// no inner listener has been set.
		adMarvelInterstitialAds.setListener(new AdMarvelInterstitialAds.AdMarvelInterstitialAdListener()
		{
			
			@Override
			public void onRequestInterstitialAd(AdMarvelInterstitialAds ads)
			{
				if (innerListener != null)
					innerListener.onRequestInterstitialAd(ads);
			}
			
			@Override
			public void onReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork sdkAdNetwork, AdMarvelInterstitialAds ads, AdMarvelAd adMarvelAd)
			{
				// Stored before forwarding, so a listener that shows the ad from inside this
				// callback finds it ready.
				receivedSdkAdNetwork = sdkAdNetwork;
				receivedAdMarvelAd = adMarvelAd;
				if (innerListener != null)
					innerListener.onReceiveInterstitialAd(sdkAdNetwork, ads, adMarvelAd);
			}
			
			@Override
			public void onInterstitialDisplayed(AdMarvelInterstitialAds ads)
			{
				if (innerListener != null)
					innerListener.onInterstitialDisplayed(ads);
			}
			
			// Not forwarded, unlike the other callbacks.
			@Override
			public void onInterstitialAdUnloaded(AdMarvelInterstitialAds ads)
			{
				
			}
			
			@Override
			public void onFailedToReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork sdkAdNetwork, AdMarvelInterstitialAds ads, int errorCode, AdMarvelUtils.ErrorReason reason)
			{
				if (innerListener != null)
					innerListener.onFailedToReceiveInterstitialAd(sdkAdNetwork, ads, errorCode, reason);
			}
			
			@Override
			public void onCloseInterstitialAd(AdMarvelInterstitialAds ads)
			{
				if (innerListener != null)
					innerListener.onCloseInterstitialAd(ads);
			}
			
			@Override
			public void onAdmarvelActivityLaunched(AdMarvelActivity adMarvelActivity, AdMarvelInterstitialAds ads)
			{
				if (innerListener != null)
					innerListener.onAdmarvelActivityLaunched(adMarvelActivity, ads);
			}
			
			@Override
			public void onClickInterstitialAd(String url, AdMarvelInterstitialAds ads)
			{
				if (innerListener != null)
					innerListener.onClickInterstitialAd(url, ads);
			}
		});
	}

	public static AdMarvelInterstitialAdWrapper create(Activity context, String partnerId, String siteId, IUserTargetingInformation userTargetingInformation)
	{
		// Initializes the SDK before the first AdMarvelInterstitialAds is created, using the same
		// one-time flag as banner wrappers.
		AdMarvelAdWrapper.ensureInitialized(context);
		return new AdMarvelInterstitialAdWrapper(context, partnerId, siteId, userTargetingInformation);
	}
	
	public void requestNewAd()
	{
		// The activity given at creation is used both here and in show for display.
		adMarvelInterstitialAds.requestNewInterstitialAd(activity, AdMarvelAdWrapper.createRequestParams(userTargetingInformation), partnerId, siteId);
	}

	public static String formatFailureMessage(AdMarvelUtils.SDKAdNetwork sdkAdNetwork, AdMarvelUtils.ErrorReason errorReason)
	{
		// Null arguments become "(unknown)", so a message can still be built from a callback that
		// carries only partial failure data.
		String sdkAdNetworkStr = sdkAdNetwork == null ? "(unknown)" : sdkAdNetwork.toString();
		String errorReasonStr = errorReason == null ? "(unknown)" : errorReason.toString();
		return e.a("For ", sdkAdNetworkStr, " with cause ", errorReasonStr);
	}

	public void setListener(AdMarvelInterstitialAds.AdMarvelInterstitialAdListener adMarvelInterstitialAdListener)
	{
		this.innerListener = adMarvelInterstitialAdListener;
	}
	
	public void show()
	{
		// The stored ad is not cleared after display, so a second show call passes the same ad to
		// displayInterstitial again.
		if (receivedAdMarvelAd != null)
		{
			log.b("Displaying AdMarvel ad from %s", receivedSdkAdNetwork);
			adMarvelInterstitialAds.displayInterstitial(activity, receivedSdkAdNetwork, receivedAdMarvelAd);
		}
		else
		{
			log.d("Received 'show' call but no interstitial was received.");
		}
	}
	
	public String getSearchModifier()
	{
		return AdMarvelAdWrapper.getSearchModifier(userTargetingInformation);
	}

	public void cleanup()
	{
		
	}
}
