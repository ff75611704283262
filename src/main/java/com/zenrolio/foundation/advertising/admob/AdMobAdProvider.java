/*
 * Reduces an ad response to the short name of the adapter that served it.
 */
package com.zenrolio.foundation.advertising.admob;

import com.google.android.gms.ads.ResponseInfo;

/**
 * Names the network that served an AdMob ad.
 */
public final class AdMobAdProvider {
    private AdMobAdProvider() {
    }

    /**
     * The simple class name of the mediation adapter, e.g. "a.b.FooAdapter" gives "FooAdapter";
     * "AdMobAdapter" when AdMob served the ad itself.
     */
    public static String getAdapterName(ResponseInfo responseInfo) {
        String className = responseInfo == null ? null : responseInfo.getMediationAdapterClassName();
        if (className == null) {
            return "AdMobAdapter";
        }
        // With no dot, lastIndexOf gives -1, so the whole name is kept.
        String name = className.substring(className.lastIndexOf('.') + 1);
        // One bare name, all_ads, is reported under a fixed name instead.
        return "all_ads".equals(name) ? "HuaweiAdapter" : name;
    }
}
