/*
 * Targets the Google Play store: it names the store package and gives the market-scheme and web
 * URL prefixes that AppStoreIntent puts in front of the package name.
 */
package com.zenrolio.foundation.android.market.GooglePlayAppStore;

import android.content.Context;
import android.util.Pair;

import app.purchase.Market;

import com.zenrolio.foundation.android.market.AppStoreIntent;

import java.util.Collection;

public class GooglePlayStoreIntent extends AppStoreIntent {
    public GooglePlayStoreIntent(Context context) {
        super(context);
    }

    @Override
    protected String getStorePackage() {
        return Market.GOOGLE.getPackageName();
    }

    @Override
    protected String getMarketUrlPrefix() {
        return "market://details?id=";
    }

    @Override
    protected String getWebUrlPrefix() {
        // Used when the Play package lookup fails, so the listing opens in a browser instead.
        return "https://play.google.com/store/apps/details?id=";
    }

    public GooglePlayStoreIntent(Context context, String packageName, Collection<Pair<String, String>> parameters) {
        super(context, packageName, parameters);
    }

    public GooglePlayStoreIntent(Context context, String packageName, String source, String campaign) {
        super(context, packageName, source, campaign);
    }
}
