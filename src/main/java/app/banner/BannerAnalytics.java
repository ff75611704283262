/*
 * Singleton factory for banner-ad analytics events. Request and failure events carry no
 * parameters, so each is built once and the same instance is returned every time. Display, click
 * and load events are built fresh on each call and tagged with the provider that served the ad.
 */
package app.banner;

import app.usage.AdsEvent;
import app.usage.DurationFormatter;
import app.usage.EventParam;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class BannerAnalytics {

    @NotNull
    public static final BannerAnalytics INSTANCE = new BannerAnalytics();

    @NotNull
    private static final AdsEvent requestEvent = new AdsEvent("BannerAdsRequest", new EventParam[0]);

    @NotNull
    private static final AdsEvent failEvent = new AdsEvent("BannerAdsFail", new EventParam[0]);

    @NotNull
    public final AdsEvent displayEvent(@NotNull String provider) {
        // Throws on a null provider before anything is built, so every provider-tagged event
        // carries a non-null value.
        Intrinsics.checkNotNullParameter(provider, "provider");
        return new AdsEvent("BannerAdsDisplay", new EventParam[]{EventParam.ofString("provider", provider)});
    }

    @NotNull
    public final AdsEvent getFailEvent() {
        return failEvent;
    }

    @NotNull
    public final AdsEvent clickEvent(@NotNull String provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        return new AdsEvent("BannerAdsClick", new EventParam[]{EventParam.ofString("provider", provider)});
    }

    @NotNull
    public final AdsEvent getRequestEvent() {
        return requestEvent;
    }

    @NotNull
    public final AdsEvent loadEvent(@NotNull String provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        return new AdsEvent("BannerAdsLoad", EventParam.ofString("provider", provider));
    }

    private BannerAnalytics() {
        super();
    }

    @NotNull
    public final AdsEvent firstLoadTimeEvent(long time, boolean value) {
        // The same duration is recorded twice: as a range label bucketed by DurationFormatter
        // under timeRange, and raw under time; value goes under enabled.
        return new AdsEvent("FirstBannerAdsLoadTime", EventParam.ofString("timeRange", DurationFormatter.bucketDuration(time)), EventParam.ofLong("time", time), EventParam.ofBoolean("enabled", value));
    }
}
