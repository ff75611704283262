/*
 * An immutable pair of colour scheme and night flag. The widgets' primary colour resource and
 * header asset path are recomputed from these two fields on each call. Only the night flag affects
 * the colour; the scheme affects only the path. The scheme is checked for null when the theme is
 * constructed.
 */
package app.config2;

import com.brc.PeriodTrackerDiary.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The widgets' look for the user's colour scheme and the system's night mode: the primary colour
 * for texts and the header image in the assets. As in the app's other themes, the "default"
 * scheme's images lie directly under www/img/ and any other scheme's in a sub-folder named after
 * it.
 */
public final class AppTheme {
    public static final Companion Companion = new Companion(null);
    private final String colorScheme;
    private final boolean isNight;

    public AppTheme(String colorScheme, boolean isNight) {
        // Throws at construction for a null scheme, so getAssetPath never has a null scheme to
        // build a folder from.
        Intrinsics.checkNotNullParameter(colorScheme, "colorScheme");
        this.colorScheme = colorScheme;
        this.isNight = isNight;
    }

    /**
     * A colour resource id.
     */
    public final int getPrimaryColor() {
        // A resource id, not a colour int, so callers still have to resolve it through a Context.
        return this.isNight ? R.color.widget_primary_color_night : R.color.widget_primary_color;
    }

    /**
     * For example "www/img/widget-header-image.png", or "www/img/pink/widget-header-image-night.png"
     * for the "pink" scheme at night.
     */
    public final String getAssetPath() {
        String folder = Intrinsics.areEqual(this.colorScheme, "default") ? "" : this.colorScheme + "/";
        return "www/img/" + folder + "widget-header-image" + (this.isNight ? "-night" : "") + ".png";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }
}
