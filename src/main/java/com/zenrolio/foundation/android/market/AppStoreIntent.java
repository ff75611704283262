/*
 * Builds a VIEW intent that opens an app's store listing, with referrer parameters attached.
 * Subclasses supply the store's package name and two URL prefixes. Every constructor ends in the
 * three-argument one. That constructor checks whether the store app is installed, chooses the
 * store-scheme URL if it is and the web URL if not, and sets the result as the intent data.
 */
package com.zenrolio.foundation.android.market;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Pair;

import app.purchase.ReferrerUrlBuilder;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

public abstract class AppStoreIntent extends Intent {
    public AppStoreIntent(final Context context) {
        // Opens the listing of the calling app itself, with no referrer parameters.
        this(context, context.getPackageName(), Collections.<Pair<String, String>>emptyList());
    }

    protected abstract String getStorePackage();

    protected abstract String getMarketUrlPrefix();

    protected abstract String getWebUrlPrefix();

    /**
     * getPackageInfo throws NameNotFoundException when the store package is absent, which is read
     * here as not installed; flag 0 asks for no extra package details.
     */
    private boolean isPackageInstalled(final Context context) {
        boolean packageInstalled;

        try {
            context.getPackageManager().getPackageInfo(getStorePackage(), 0);
            packageInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            packageInstalled = false;
        }
        return packageInstalled;
    }

    protected String buildUrl(boolean isPackageInstalled, final String packageName) {
        return isPackageInstalled
                ? (getMarketUrlPrefix() + packageName)
                : (getWebUrlPrefix() + packageName);
    }

    /**
     * Source and campaign become the pairs utm_source and utm_campaign, in that order.
     */
    public AppStoreIntent(final Context context, final String packageName, final String source, final String campaign) {
        this(context,
                packageName,
                Arrays.asList(
                        new Pair<>("utm_source", source),
                        new Pair<>("utm_campaign", campaign)
                )
        );
    }

    public AppStoreIntent(final Context context, final String packageName, final Collection<Pair<String, String>> parameters) {
        super(Intent.ACTION_VIEW);

        // The abstract getters run inside this superclass constructor, before any subclass fields
        // are assigned, so overrides must not depend on subclass state.
        final String url = buildUrl(isPackageInstalled(context), packageName);
        setData(ReferrerUrlBuilder.buildReferrerUrl(url, parameters));
    }
}
