/*
 * Callbacks a banner request delivers: a click, and a received ad's View.
 */
package ads.request;

import android.view.View;

import adcache.AdRequestListener;

public interface BannerAdEvents extends AdRequestListener {
    void onAdClicked();

    void onReceivedAd(View view);
}
