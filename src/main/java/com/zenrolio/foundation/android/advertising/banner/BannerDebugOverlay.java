/*
 * Debug-only label that shows the latest banner state, numbered by a counter that rises with every
 * update. BannerAdContainer adds it when AppLogger is enabled and calls updateState or
 * updateStateWithDefaults as the ad is requested, loaded or fails. Tapping the overlay hides it.
 */
package com.zenrolio.foundation.android.advertising.banner;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import kotlin.NoWhenBranchMatchedException;

import kotlin.math.MathKt;

public final class BannerDebugOverlay extends FrameLayout {
   private int counter;
   private final TextView textView;

   public BannerDebugOverlay(Context context) {
      super(context);
      this.setClickable(true);
      BannerDebugOverlay overlay = this;
      // A tap hides the overlay with GONE, and nothing in this class makes it visible again.
      this.setOnClickListener(clicked -> hide(overlay, clicked));
      TextView label = new TextView(context);
      label.setTextSize(16.0F);
      label.setTextColor(-1);
      // Converts 8 dp to pixels using the system density; for example, a density of 2.625 gives 21
      // px.
      int padding = MathKt.roundToInt(8 * Resources.getSystem().getDisplayMetrics().density);
      label.setPadding(padding, padding, padding, padding);
      label.setBackground(new ColorDrawable(-1442840576));
      this.textView = label;
      this.addView(this.textView, new FrameLayout.LayoutParams(-2, -2));
      this.textView.setText("(0) Ready...");
   }

   private static final void hide(BannerDebugOverlay overlay, View view) {
      overlay.setVisibility(8);
   }

   /**
    * Bit 2 of mask replaces provider with null. The container's calls pass 2, and only with
    * REQUESTING and FAILED, which ignore the provider.
    */
   public static void updateStateWithDefaults(BannerDebugOverlay overlay, State state, String provider, int mask, Object marker) {
      overlay.updateState(state, (mask & 2) != 0 ? null : provider);
   }

   public final void updateState(State state, String provider) {
      // The counter rises before the text is built, so the first update shows (1) after the
      // initial (0) Ready.
      ++this.counter;
      TextView label = this.textView;
      String text;
      switch (state) {
         case SHOWING:
            text = "(" + this.counter + ") Showing ad for: " + provider;
            break;
         case REQUESTING:
            text = "(" + this.counter + ") Requesting...";
            break;
         case FAILED:
            text = "(" + this.counter + ") Failed to load ad";
            break;
         default:
            throw new NoWhenBranchMatchedException();
      }

      label.setText(text);
   }

   public enum State {
      SHOWING,
      REQUESTING,
      FAILED
   }
}
