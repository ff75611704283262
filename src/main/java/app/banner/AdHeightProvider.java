/*
 * Computes an ad's height in pixels for a given container width.
 */
package app.banner;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public interface AdHeightProvider {

    int getAdHeight(@NotNull Context context, int containerWidthPx);
}
