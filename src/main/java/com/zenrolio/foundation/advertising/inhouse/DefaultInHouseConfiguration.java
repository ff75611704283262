/*
 * Banner configuration that both chooses and renders an in-house banner. It hands itself to the
 * variants, the app selector and InHouseBannerHelper as their configuration. createView picks a
 * variant and builds its view at once, with no delayed loading step.
 */
package com.zenrolio.foundation.advertising.inhouse;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.purchase.PurchaseManager;

import com.zenrolio.foundation.advertising.inhouse.variant.CrossPromoBanner;
import com.zenrolio.foundation.advertising.inhouse.variant.InHouseAdVariant;
import com.zenrolio.foundation.advertising.inhouse.variant.RemoveAdsBanner;
import com.zenrolio.foundation.advertising.inhouse.variant.SubscriptionBanner;
import com.zenrolio.foundation.android.ApplicationDelegateBase;
import com.zenrolio.foundation.android.advertising.banner.InHouseBannerConfiguration;

import app.inhouse.InHouseBannerHelper;
import app.inhouse.UpgradeBannerConfiguration;

import util.AppIdHelper;

public class DefaultInHouseConfiguration implements InHouseBannerConfiguration {

    /**
     * Checks run in a fixed order. An enabled subscription banner wins; otherwise the selector
     * picks an app. The current app gets a remove-ads banner only when that banner is enabled, and
     * any other app gets a cross-promotion banner. Null means nothing to show. Settings are
     * rebuilt on each call.
     */
    private InHouseAdVariant createInHouseAdVariant(Activity activity) {
        InHouseSettings inHouseSettings = new InHouseBannerSettings(ApplicationDelegateBase.getInstance());

        if (PurchaseManager.requireInstance().getInHouseConfiguration().isSubscriptionBannerEnabled()) {
            return new SubscriptionBanner(activity, this);
        }

        InHouseApp appToPromote = InHouseAppSelector.selectAppToPromote(activity, this, inHouseSettings);
        if (appToPromote != null) {
            // fromAppId returns null for an unknown id, which never equals the non-null app to
            // promote, so that case goes to cross-promotion.
            InHouseApp currentApp = InHouseApp.fromAppId(AppIdHelper.getAppId(activity));
            if (currentApp == appToPromote) {
                if (!PurchaseManager.requireInstance().getInHouseConfiguration().isRemoveAdsBannerEnabled()) {
                    return null;
                }

                return new RemoveAdsBanner(activity, inHouseSettings, this);
            }
            return new CrossPromoBanner(activity, appToPromote, inHouseSettings);
        }
        return null;
    }

    @Override
    public View createView(final Activity activity, ViewGroup parent) {
        InHouseAdVariant variant = createInHouseAdVariant(activity);
        if (variant == null) {
            return null;
        }
        // onShow runs once the view exists but before the caller attaches it. A null return tells
        // the caller there is no banner.
        View rootView = variant.createView(parent, view -> variant.onClick());
        variant.onShow();
        return rootView;
    }

    @Override
    public int getSubscriptionBannerStyle() {
        return InHouseBannerHelper.getSubscriptionBannerStyle(this);
    }

    @Override
    public UpgradeBannerConfiguration getUpgradeBannerConfiguration() {
        return InHouseBannerHelper.getUpgradeBannerConfiguration(this);
    }

    @Override
    public boolean shouldDelayBeforeLoading() {
        return InHouseBannerHelper.shouldDelayBeforeLoading(this);
    }
}
