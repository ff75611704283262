/*
 * Places a supplied ad view and a coloured spacer strip inside a FrameLayout and sizes them.
 * attachAdView must run first: it adds both views, in an order and offset chosen by the options'
 * position. configureHeight then makes the parent as tall as the ad plus the spacer and, for
 * BOTTOM, moves the spacer below the ad. isAttached guards between the two calls, and
 * applyLayoutSize writes a size only when it differs.
 */
package app.ads4;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import logging.Log2;
import logging.LogFactory;

public class AdContainer {
    private static final Log2 log = LogFactory.getLog("AdContainer");

    private final Context context;
    private final FrameLayout parentLayout;
    private final AdContainerOptions config;

    private View adView;

    private View spacerView;

    public AdContainer(Context context, FrameLayout parentLayout, AdContainerOptions config) {
        this.context = context;
        this.parentLayout = parentLayout;
        this.config = config;
    }

    /**
     * Does nothing when the view has no layout params; it calls setLayoutParams only when width or
     * height changed, so an unchanged size requests no new layout.
     */
    private static void applyLayoutSize(View view, int width, int height) {
        boolean isMutated = false;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        if (layoutParams.width != width) {
            isMutated = true;
            layoutParams.width = width;
        }
        if (layoutParams.height != height) {
            isMutated = true;
            layoutParams.height = height;
        }
        if (isMutated) {
            view.setLayoutParams(layoutParams);
        }
    }

    public void attachAdView(View adView) {
        log.debug("attachAdView");
        this.adView = adView;
        // Clearing the background resource first removes any drawable, so only the configured
        // colour shows.
        adView.setBackgroundResource(0);
        adView.setBackgroundColor(config.getBackgroundColor());
        spacerView = new View(context);
        spacerView.setBackgroundColor(config.getSpacerColor());

        ViewGroup.LayoutParams spacerLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, config.getSpacerHeight());

        switch (config.getPosition()) {
            // FrameLayout children overlap, so the spacer starts at the top here until
            // configureHeight gives it a top margin.
            case BOTTOM:
                parentLayout.addView(adView);
                parentLayout.addView(spacerView, spacerLayoutParams);
                break;
            case TOP:
                // Reuses the ad view's own params when present, which must be MarginLayoutParams,
                // and shifts the ad down by the spacer height so the spacer above it stays
                // visible.
                ViewGroup.MarginLayoutParams adLayoutParams = adView.getLayoutParams() != null
                        ? (ViewGroup.MarginLayoutParams) adView.getLayoutParams()
                        : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                adLayoutParams.setMargins(0, config.getSpacerHeight(), 0, 0);
                parentLayout.addView(spacerView, spacerLayoutParams);
                parentLayout.addView(adView, adLayoutParams);
                break;
        }
    }

    public void configureHeight(int height) {
        log.debug("configureHeight");
        // Example: an ad height of 100 and a spacer of 4 make the parent 104 tall.
        applyLayoutSize(parentLayout, ViewGroup.LayoutParams.MATCH_PARENT, height + config.getSpacerHeight());
        if (!isAttached()) {
            throw new IllegalStateException("Ad view is not attached");
        }

        applyLayoutSize(adView, ViewGroup.LayoutParams.MATCH_PARENT, height);
        // For the top position the spacer offset is set in attachAdView
        if (spacerView != null && config.getPosition() == AdPosition.BOTTOM) {
            ViewGroup.MarginLayoutParams lpSpacer = (ViewGroup.MarginLayoutParams) spacerView.getLayoutParams();
            lpSpacer.setMargins(0, height, 0, 0);
        }
    }

    /**
     * Turns false again if the ad view is later removed from its parent.
     */
    public boolean isAttached() {
        return adView != null && spacerView != null && adView.getParent() != null;
    }

    /**
     * Needs attachAdView first, since adView is null until then.
     */
    public void setAdBackgroundColor(int color) {
        adView.setBackgroundColor(color);
    }
}
