/*
 * Contract for a banner ad that exposes its view, takes an optional listener, and receives resume,
 * pause and destroy calls.
 */
package app.banner;

import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BannerAd {

    void setListener(@Nullable BannerListener listener);

    void resume();

    void pause();

    void destroy();

    @NotNull
    View getView();
}
