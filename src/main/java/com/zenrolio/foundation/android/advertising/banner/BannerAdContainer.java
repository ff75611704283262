/*
 * Hosts a banner ad in a FrameLayout whose height is the ad height for its width plus an optional
 * separator, and can show an in-house banner first. The constructor builds the separator, an
 * optional debug overlay and the in-house view. setBannerAd adds the network ad hidden and routes
 * its callbacks through a BannerListener to the private handlers. onAdLoaded swaps the in-house
 * view for the ad, but only once the in-house view has been visible for four seconds, and a
 * lifecycle observer added on attach pauses and resumes the ad. Static fields shared by every
 * container measure the time from the first request to the first display for a one-time analytics
 * event.
 */
package com.zenrolio.foundation.android.advertising.banner;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import java.util.concurrent.TimeUnit;

import analytics.params.AnalyticsLogger;

import platform.AppLogger;

import kotlin.NoWhenBranchMatchedException;

import app.util2.SystemUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.ads2.AnimationIds;

import app.banner.AdHeightProvider;
import app.banner.BannerAd;
import app.banner.BannerAdContainerConfiguration;
import app.banner.BannerAnalytics;
import app.banner.BannerListener;
import app.banner.SeparatorPosition;

public final class BannerAdContainer extends FrameLayout {
   /**
    * Once true, no container records a new first request time or sends the first-load event again;
    * pauseAd also sets it.
    */
   private static boolean firstLoadReported;
   private static long firstRequestTime;
   private static boolean firstRequestNetworkAvailable;
   public static final Companion Companion = new Companion(null);
   private Lifecycle lifecycle;
   private BannerAd bannerAd;
   private final AdHeightProvider bannerConfiguration;
   private final BannerAdContainerConfiguration containerConfiguration;
   private final long inHouseMinShowDuration;
   private View separatorView;
   private BannerDebugOverlay debugOverlay;
   /**
    * Holds the elapsedRealtime at which the in-house view was added, and stays zero when there is
    * no in-house view.
    */
   private long inHouseShownMark;
   private View inHouseView;
   private final DefaultLifecycleObserver lifecycleObserver;
   private final BannerListener listener;

   public BannerAdContainer(Context context, AdHeightProvider bannerConfiguration) {
      this(context, bannerConfiguration, null, null, 12, null);
   }

   public BannerAdContainer(Context context, AdHeightProvider bannerConfiguration, InHouseBannerConfiguration inHouseConfiguration) {
      this(context, bannerConfiguration, inHouseConfiguration, null, 8, null);
   }

   /**
    * Bit 4 of mask swaps in the empty in-house configuration and bit 8 swaps in a default
    * container configuration, ignoring the passed values. The two-argument constructor passes 12,
    * so both defaults apply; the three-argument one passes 8, so it keeps its in-house
    * configuration.
    */
   public BannerAdContainer(Context context, AdHeightProvider bannerConfiguration, InHouseBannerConfiguration inHouseConfiguration,
         BannerAdContainerConfiguration containerConfiguration, int mask, DefaultConstructorMarker marker) {
      this(context, bannerConfiguration,
            (mask & 4) != 0 ? InHouseBannerConfiguration.COMPANION.getEmpty() : inHouseConfiguration,
            (mask & 8) != 0 ? new BannerAdContainerConfiguration(0, 0, 0, null, 15, null) : containerConfiguration);
   }

   public BannerAdContainer(Context context, AdHeightProvider bannerConfiguration, InHouseBannerConfiguration inHouseConfiguration, BannerAdContainerConfiguration containerConfiguration) {
      super(context);
      this.bannerConfiguration = bannerConfiguration;
      this.containerConfiguration = containerConfiguration;
      // Minimum time the in-house banner stays visible before a loaded ad replaces it
      this.inHouseMinShowDuration = TimeUnit.SECONDS.toMillis(4);
      this.setBackgroundColor(containerConfiguration.getBackgroundColor());
      // A separator exists only for a positive height, and its gravity pins it to the top or
      // bottom edge according to the configured position.
      if (containerConfiguration.getSeparatorHeightPx() > 0) {
         View separator = new View(context);
         separator.setBackgroundColor(containerConfiguration.getSeparatorColor());
         FrameLayout.LayoutParams separatorParams = new FrameLayout.LayoutParams(-1, containerConfiguration.getSeparatorHeightPx());
         SeparatorPosition position = containerConfiguration.getSeparatorPosition();
         int gravity;
         switch (position) {
            case TOP:
               gravity = 48;
               break;
            case BOTTOM:
               gravity = 80;
               break;
            default:
               throw new NoWhenBranchMatchedException();
         }
         separatorParams.gravity = gravity;
         this.addView(separator, separatorParams);
         this.separatorView = separator;
      }

      // The overlay is added after the separator, so it draws above it; views inserted later at
      // index 0 draw below both.
      if (AppLogger.getInstance().isEnabled()) {
         this.debugOverlay = new BannerDebugOverlay(context);
         this.addView(this.debugOverlay, new FrameLayout.LayoutParams(-1, -1));
      }

      // The context must be an Activity, or this cast throws. The margins below keep the in-house
      // view clear of the separator.
      View view = inHouseConfiguration.createView((Activity) context, this);
      if (view != null) {
         FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
         SeparatorPosition position = containerConfiguration.getSeparatorPosition();
         switch (position) {
            case TOP:
               layoutParams.topMargin = containerConfiguration.getSeparatorHeightPx();
               break;
            case BOTTOM:
               layoutParams.bottomMargin = containerConfiguration.getSeparatorHeightPx();
               break;
            default:
               break;
         }

         // Inserted at index 0, below the separator and overlay. The banner ad, added later at
         // index 0, lies beneath it, so the in-house view covers the ad until it is removed.
         this.addView(view, 0, layoutParams);
         view.startAnimation(AnimationUtils.loadAnimation(context, AnimationIds.inHouseBanner));
         BannerDebugOverlay overlay = this.debugOverlay;
         if (overlay != null) {
            overlay.updateState(BannerDebugOverlay.State.SHOWING, "InHouse");
         }

         this.inHouseShownMark = SystemClock.elapsedRealtime();
      } else {
         view = null;
      }

      this.inHouseView = view;
      // Registered only in onAttachedToWindow; it is created here so the same instance can be
      // removed on detach.
      this.lifecycleObserver = new DefaultLifecycleObserver() {
         @Override
         public void onPause(LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onPause(owner);
            BannerAdContainer.this.pauseAd();
         }

         @Override
         public void onResume(LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onResume(owner);
            BannerAdContainer.this.resumeAd();
         }
      };
      this.listener = new BannerListener() {
         @Override
         public void onAdFailedToLoad() {
            BannerAdContainer.this.onAdFailed();
         }

         @Override
         public void onAdClicked(String provider) {
            BannerAdContainer.this.onAdClicked(provider);
         }

         @Override
         public void onAdRequested() {
            BannerAdContainer.this.onAdRequested();
         }

         @Override
         public void onAdLoaded(String provider) {
            BannerAdContainer.this.onAdLoaded(provider);
         }
      };
   }

   /**
    * The network banner: it waits hidden below the in-house view and the separator until its
    * first ad loads, and follows the host's pause and resume.
    */
   public final void setBannerAd(BannerAd ad) {
      this.bannerAd = ad;
      View view = ad.getView();
      view.setVisibility(View.INVISIBLE);
      FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
      // Any position other than TOP gets a bottom margin, matching the edge the separator sits on.
      if (this.containerConfiguration.getSeparatorPosition() == SeparatorPosition.TOP) {
         layoutParams.topMargin = this.containerConfiguration.getSeparatorHeightPx();
      } else {
         layoutParams.bottomMargin = this.containerConfiguration.getSeparatorHeightPx();
      }
      this.addView(view, 0, layoutParams);
      ad.setListener(this.listener);
   }

   private final void onAdClicked(String provider) {
      AnalyticsLogger.logEvent(BannerAnalytics.INSTANCE.clickEvent(provider));
   }

   private final void onAdDisplayed(String provider) {
      BannerAnalytics analytics = BannerAnalytics.INSTANCE;
      AnalyticsLogger.logEvent(analytics.displayEvent(provider));
      // Fires on the first display after a recorded request. For example, a request at 1000 ms
      // wall clock and a display at 3500 ms give a first-load time of 2500, sent with the network
      // flag captured at request time.
      if (!firstLoadReported) {
         firstLoadReported = true;
         AnalyticsLogger.logEvent(analytics.firstLoadTimeEvent(System.currentTimeMillis() - firstRequestTime, firstRequestNetworkAvailable));
      }

      BannerDebugOverlay overlay = this.debugOverlay;
      if (overlay != null) {
         overlay.updateState(BannerDebugOverlay.State.SHOWING, provider);
      }
   }

   private final void onAdFailed() {
      AnalyticsLogger.logEvent(BannerAnalytics.INSTANCE.getFailEvent());
      BannerDebugOverlay overlay = this.debugOverlay;
      if (overlay != null) {
         BannerDebugOverlay.updateStateWithDefaults(overlay, BannerDebugOverlay.State.FAILED, null, 2, null);
      }
   }

   /**
    * If the in-house view has shown for less than inHouseMinShowDuration, the ad is postponed for
    * the remainder: shown at 1000 ms and loaded at 2500 gives an elapsed time of 1500 and a delay
    * of 2500. Otherwise the in-house view is removed, the ad view is made visible, and load and
    * display events are logged.
    */
   final void onAdLoaded(String provider) {
      View inHouse = this.inHouseView;
      View view = null;
      if (inHouse != null) {
         long shownMark = this.inHouseShownMark;
         if (shownMark != 0) {
            long elapsed = SystemClock.elapsedRealtime() - shownMark;
            if (elapsed < this.inHouseMinShowDuration) {
               long delayMillis = this.inHouseMinShowDuration - elapsed;
               this.postDelayed(new Runnable() {
                  @Override
                  public final void run() {
                     // Read when the delay ends, so if the view was detached in the meantime the
                     // lifecycle is null and the delayed show is dropped.
                     Lifecycle current = BannerAdContainer.this.lifecycle;
                     if (current != null) {
                        // Hands DelayedShowCallback to whenResumed, so it runs only once the
                        // lifecycle is resumed.
                        com.zenrolio.androidx.lifecycle.Lifecycle.whenResumed(current, new DelayedShowCallback(BannerAdContainer.this, provider));
                     }
                  }
               }, delayMillis);
               BannerDebugOverlay overlay = this.debugOverlay;
               if (overlay != null) {
                  overlay.updateState(BannerDebugOverlay.State.SHOWING, "InHouse, delayed " + provider);
               }
               return;
            }

            this.removeView(this.inHouseView);
            this.inHouseView = null;
         }
      }

      BannerAd ad = this.bannerAd;
      if (ad != null) {
         view = ad.getView();
      }

      // Visibility 0 is VISIBLE; the ad view starts INVISIBLE from setBannerAd.
      if (view != null && view.getVisibility() != 0) {
         view.setVisibility(0);
      }

      AnalyticsLogger.logEvent(BannerAnalytics.INSTANCE.loadEvent(provider));
      this.onAdDisplayed(provider);
   }

   private final void onAdRequested() {
      AnalyticsLogger.logEvent(BannerAnalytics.INSTANCE.getRequestEvent());
      // Each request before the first display overwrites the start time, so the measured interval
      // starts at the latest such request.
      if (!firstLoadReported) {
         firstRequestTime = System.currentTimeMillis();
         firstRequestNetworkAvailable = SystemUtils.isNetworkAvailable();
      }

      BannerDebugOverlay overlay = this.debugOverlay;
      if (overlay != null) {
         BannerDebugOverlay.updateStateWithDefaults(overlay, BannerDebugOverlay.State.REQUESTING, null, 2, null);
      }
   }

   private final void pauseAd() {
      BannerAd ad = this.bannerAd;
      if (ad != null) {
         ad.pause();
      }

      // Pausing abandons the first-load measurement, so a display after returning is not reported
      // as a first load.
      firstLoadReported = true;
   }

   private final void resumeAd() {
      BannerAd ad = this.bannerAd;
      if (ad != null) {
         ad.resume();
      }
   }

   @Override
   protected void onAttachedToWindow() {
      super.onAttachedToWindow();
      // The lifecycle comes from the view tree owner; without one, the ad is never paused or
      // resumed and delayed shows are dropped.
      LifecycleOwner owner = ViewTreeLifecycleOwner.get(this);
      Lifecycle currentLifecycle;
      if (owner != null) {
         currentLifecycle = owner.getLifecycle();
      } else {
         currentLifecycle = null;
      }

      this.lifecycle = currentLifecycle;
      if (currentLifecycle != null) {
         // An androidx observer added to an already resumed lifecycle receives the catch-up
         // events, so onResume runs resumeAd at once.
         currentLifecycle.addObserver(this.lifecycleObserver);
      }
   }

   @Override
   protected void onDetachedFromWindow() {
      // Detaching tears the container down. The listener is cleared before destroy, and bannerAd
      // becomes null, so an ad shows after reattaching only if setBannerAd is called again.
      super.onDetachedFromWindow();
      Lifecycle currentLifecycle = this.lifecycle;
      if (currentLifecycle != null) {
         currentLifecycle.removeObserver(this.lifecycleObserver);
      }

      this.lifecycle = null;
      this.inHouseView = null;
      this.separatorView = null;
      BannerAd ad = this.bannerAd;
      if (ad != null) {
         ad.setListener(null);
      }

      ad = this.bannerAd;
      if (ad != null) {
         ad.destroy();
      }

      this.bannerAd = null;
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // Only the height is forced: the width spec passes through unchanged, and children are
      // measured against the exact height.
      int width = View.MeasureSpec.getSize(widthMeasureSpec);
      AdHeightProvider heightProvider = this.bannerConfiguration;
      Context context = this.getContext();
      // Height is the ad height for this width plus the separator, e.g. 50 + 2 = 52 px.
      super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(heightProvider.getAdHeight(context, width) + this.containerConfiguration.getSeparatorHeightPx(), View.MeasureSpec.EXACTLY));
   }

   /**
    * Has no members; only the static Companion field refers to it.
    */
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
