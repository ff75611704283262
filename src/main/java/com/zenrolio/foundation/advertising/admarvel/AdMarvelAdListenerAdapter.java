/*
 * Translates AdMarvel banner view callbacks into the generic banner listener events of
 * BannerAdUnitListenerAdapterBase. The constructor installs a private InnerAdapter as the
 * wrapper's listener. After that, receive, failure, click, expand and close events from the view
 * reach the base class's onReceivedAd, onAdFailure, onAdClicked, onAdExpanded and onAdCollapsed.
 * Request and unload events are dropped.
 */
package com.zenrolio.foundation.advertising.admarvel;

import com.admarvel.android.ads.AdMarvelUtils;
import com.admarvel.android.ads.AdMarvelView;
import com.zenrolio.foundation.advertising.provider.BannerAdUnitListenerAdapterBase;

public class AdMarvelAdListenerAdapter extends BannerAdUnitListenerAdapterBase {

    private class InnerAdapter implements AdMarvelView.AdMarvelViewListener {

        @Override
        public void onReceiveAd(AdMarvelView adMarvelView) {
            onReceivedAd();
        }

        @Override
        public void onRequestAd(AdMarvelView adMarvelView) {

        }

        @Override
        public void onFailedToReceiveAd(AdMarvelView adMarvelView, int requestStatusCode, AdMarvelUtils.ErrorReason errorReason) {
            // The failure text comes from AdMarvelAdWrapper.formatFailureMessage. The numeric
            // status code is not passed on.
            onAdFailure(AdMarvelAdWrapper.formatFailureMessage(errorReason));
        }

        @Override
        public void onClickAd(AdMarvelView adMarvelView, String url) {
            onAdClicked();
        }

        @Override
        public void onAdUnloaded(AdMarvelView adMarvelView) {

        }

        @Override
        public void onExpand(AdMarvelView adMarvelView) {
            onAdExpanded();
        }

        @Override
        public void onClose(AdMarvelView adMarvelView) {
            onAdCollapsed();
        }
    }

    public AdMarvelAdListenerAdapter(AdMarvelAdWrapper adMarvelAdWrapper) {
        adMarvelAdWrapper.setListener(new InnerAdapter());
    }
}
