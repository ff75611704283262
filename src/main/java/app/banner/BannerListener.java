package app.banner;

import org.jetbrains.annotations.NotNull;

/**
 * Banner callbacks. Display reports which provider served the ad.
 */
public interface BannerListener {

    void onDisplayed(@NotNull String provider);

    void onError(@NotNull String message);

    void onLoaded();

    void onClicked();
}
