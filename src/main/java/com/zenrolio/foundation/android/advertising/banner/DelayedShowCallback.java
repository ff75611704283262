/*
 * A one-argument function for a lifecycle callback. invoke casts its argument to LifecycleOwner,
 * calls onResumed and returns Unit, which is the result a Kotlin caller expects.
 */
package com.zenrolio.foundation.android.advertising.banner;

import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * When the lifecycle is resumed, it replays onAdLoaded for the stored provider. That re-checks the
 * in-house minimum show time.
 */
final class DelayedShowCallback extends Lambda implements Function1 {
   final BannerAdContainer container;
   final String provider;

   DelayedShowCallback(BannerAdContainer container, String provider) {
      super(1);
      this.container = container;
      this.provider = provider;
   }

   /**
    * The owner is not used; the container and provider captured at construction decide what is
    * replayed.
    */
   public final void onResumed(LifecycleOwner it) {
      this.container.onAdLoaded(this.provider);
   }

   @Override
   public Object invoke(Object owner) {
      this.onResumed((LifecycleOwner) owner);
      return Unit.INSTANCE;
   }
}
