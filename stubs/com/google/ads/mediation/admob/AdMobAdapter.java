// Stand-in for Google Mobile Ads (not served): ads never fill.
package com.google.ads.mediation.admob;

/** Names the AdMob adapter for network extras; nothing else. */
public final class AdMobAdapter {
}
