/*
 * Reports a banner ad height in pixels. getAdHeight reads the application context's display
 * metrics and converts the screen size to dp. It bounds the wanted height, lets
 * AdHelper.selectAdSize pick an ad size for the screen width and that height, and converts the
 * chosen height back to pixels.
 */
package app.ads3;

import android.content.Context;
import android.util.DisplayMetrics;

import app.adsettings.AdConfigurationDefaults;
import app.display.DensityConverter;

import com.zenrolio.foundation.advertising.settings.IAdConfiguration;
import com.zenrolio.foundation.android.ApplicationDelegateBase;
import com.zenrolio.foundation.android.advertising.provider.AdHelper;

import geometry.AdSize;

public abstract class BannerAdConfiguration implements IAdConfiguration {
   private static final float MAX_AD_HEIGHT_PERCENTAGE = 0.2f;
   private static final float MIN_AD_HEIGHT_DP = 50.0f;

   @Override
   public int getAdHeight() {
      Context context = ApplicationDelegateBase.getInstance();
      DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
      AdSize adAreaSize = new AdSize(displayMetrics.widthPixels, displayMetrics.heightPixels);
      DensityConverter screenInfo = new DensityConverter(context);
      adAreaSize = screenInfo.pxToDp(adAreaSize);
      // This asks for a fifth of the screen height, but never less than 50 dp. A screen 640 dp
      // tall gives 128 dp, and one 200 dp tall gives 50 dp instead of 40.
      float adHeight = Math.max(50.0f, MAX_AD_HEIGHT_PERCENTAGE * adAreaSize.height);
      return AdSize.toPixels(screenInfo.dpToPx(AdHelper.selectAdSize(new AdSize(adAreaSize.width, adHeight)).getHeight()));
   }

   @Override
   public boolean isAdLoggerEnabled() {
      // Logging is decided by the shared defaults, which receive this configuration.
      return AdConfigurationDefaults.isAdLoggerEnabled(this);
   }
}
