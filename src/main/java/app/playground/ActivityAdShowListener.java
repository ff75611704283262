/*
 * Ad show listener for the playground activity. It hands the display callback to the activity's
 * static display handler. Dismiss and error fall back to the shared behaviour in
 * OnAdShowListenerDefaults.
 */
package app.playground;

import com.zenrolio.foundation.advertising.provider.content.AdInfo;
import com.zenrolio.foundation.advertising.provider.content.OnAdShowListener;
import com.zenrolio.foundation.advertising.provider.content.OnAdShowListenerDefaults;
import com.zenrolio.foundation.android.rewardedad.adsplayground.NativeAndBannerAdsActivity;

public final class ActivityAdShowListener implements OnAdShowListener {
   public final NativeAndBannerAdsActivity activity;

   public ActivityAdShowListener(NativeAndBannerAdsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onDismiss(AdInfo info) {
      OnAdShowListenerDefaults.onDismiss(this, info);
   }

   @Override
   public final void onDisplay(AdInfo info) {
      // The handler is static, so the held activity is passed in explicitly as its target.
      NativeAndBannerAdsActivity.handleAdDisplay(activity, info);
   }

   @Override
   public void onError(String message, AdInfo info) {
      OnAdShowListenerDefaults.onError(this, message, info);
   }
}
