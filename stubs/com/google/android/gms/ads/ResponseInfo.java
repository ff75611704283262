// Stand-in for Google Mobile Ads (not served): ads never fill.
package com.google.android.gms.ads;

/** An ad served by AdMob itself: no mediation adapter. */
public final class ResponseInfo {
    public String getMediationAdapterClassName() {
        return null;
    }

    public AdapterResponseInfo getLoadedAdapterResponseInfo() {
        // A fixed name, where Google Mobile Ads reports the actual source.
        return new AdapterResponseInfo("AdMob Network");
    }
}
