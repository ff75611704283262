package app.banner;

import org.jetbrains.annotations.NotNull;

/**
 * Banner callbacks. A load and a click report which provider served the ad.
 */
public interface BannerListener {

    void onAdLoaded(@NotNull String provider);

    void onAdFailedToLoad();

    void onAdRequested();

    void onAdClicked(@NotNull String provider);
}
