/*
 * Translates AdMarvel interstitial callbacks, as forwarded by AdMarvelInterstitialAdWrapper, into
 * the generic interstitial events of InterstitialAdUnitListenerAdapterBase. The constructor
 * installs the private InnerAdapter as the wrapper's inner listener. Displayed, clicked, closed,
 * failed and received events map to onAdShown, onAdClicked, onAdDismissed, onAdFailure and
 * onReceivedAd. Activity-launch, unload and request events are ignored.
 */
package com.zenrolio.foundation.advertising.admarvel;

import com.admarvel.android.ads.AdMarvelActivity;
import com.admarvel.android.ads.AdMarvelAd;
import com.admarvel.android.ads.AdMarvelInterstitialAds;
import com.admarvel.android.ads.AdMarvelUtils;
import com.zenrolio.foundation.advertising.provider.content.InterstitialAdUnitListenerAdapterBase;

public class AdMarvelInterstitialAdListenerAdapter extends InterstitialAdUnitListenerAdapterBase
{
	private class InnerAdapter implements AdMarvelInterstitialAds.AdMarvelInterstitialAdListener
	{

		@Override
		public void onInterstitialDisplayed(AdMarvelInterstitialAds ads)
		{
			onAdShown();
		}

		@Override
		public void onAdmarvelActivityLaunched(AdMarvelActivity adMarvelActivity, AdMarvelInterstitialAds ads)
		{
			
		}

		@Override
		public void onClickInterstitialAd(String url, AdMarvelInterstitialAds ads)
		{
			onAdClicked();
		}

		@Override
		public void onCloseInterstitialAd(AdMarvelInterstitialAds ads)
		{
			onAdDismissed();
		}

		@Override
		public void onFailedToReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork network, AdMarvelInterstitialAds ads, int requestStatusCode, AdMarvelUtils.ErrorReason errorReason)
		{
			// The message names both the ad network and the reason, and uses "(unknown)" for
			// either one when it is null. The status code is dropped.
			onAdFailure(AdMarvelInterstitialAdWrapper.formatFailureMessage(network, errorReason));
		}

		@Override
		public void onInterstitialAdUnloaded(AdMarvelInterstitialAds ads)
		{
			
		}

		@Override
		public void onReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork network, AdMarvelInterstitialAds ads, AdMarvelAd ad)
		{
			// The network and ad need not be kept here, because the wrapper stores them before
			// forwarding this callback and uses them later in show.
			onReceivedAd();
		}

		@Override
		public void onRequestInterstitialAd(AdMarvelInterstitialAds ads)
		{
			
		}
	}

	public AdMarvelInterstitialAdListenerAdapter(AdMarvelInterstitialAdWrapper adWrapper)
	{
		adWrapper.setListener(new InnerAdapter());
	}
}
