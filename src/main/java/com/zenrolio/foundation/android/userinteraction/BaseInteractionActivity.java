package com.zenrolio.foundation.android.userinteraction;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Base of the interaction prompts: a popup whose share of the screen follows the orientation,
 * buttons that report to onClick, and an optional animation when the prompt closes.
 */
public abstract class BaseInteractionActivity extends Activity implements View.OnClickListener {
    protected LinearLayout contentLayout;

    /**
     * Sets each share of the screen for the current orientation.
     */
    protected abstract void updateLayout();

    /**
     * The exit animation to close with, or -1 for the default.
     */
    protected abstract int getFinishAnimation();

    protected boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Full width, and the part of the height that the integer resource weighs.
     */
    protected LinearLayout.LayoutParams createLayoutParams(int weightResId) {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0,
                getResources().getInteger(weightResId));
    }

    /**
     * The buttons report their clicks to onClick; the prompt's texts must be in the layout.
     */
    protected void setupViews(int[] buttonIds, int[] textIds) {
        for (int id : buttonIds) {
            findViewById(id).setOnClickListener(this);
        }
        for (int id : textIds) {
            if (findViewById(id) == null) {
                throw new IllegalStateException("The prompt's layout has no text " + getResources().getResourceName(id));
            }
        }
    }

    /**
     * Once the popup is laid out it slides up into place.
     */
    protected void onContentLayout() {
        contentLayout.setTranslationY(contentLayout.getHeight());
        contentLayout.animate().translationY(0f).start();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateLayout();
    }

    @Override
    public void finish() {
        super.finish();
        int animation = getFinishAnimation();
        if (animation != -1) {
            overridePendingTransition(0, animation);
        }
    }
}
