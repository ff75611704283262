/*
 * Holds the settings of a purchase screen as an immutable value that can travel between Android
 * components in a Parcel. Instances come from Builder, from copy and copyWithDefaults, or from
 * CREATOR when unparcelled, and each route ends in the private constructor. writeToParcel and
 * PurchaseConfigCreator must handle the eleven fields in the same order with the same types, or
 * read values land in the wrong fields. equals and hashCode cover every field, so configs with
 * equal contents are interchangeable as map keys.
 */
package com.zenrolio.foundation.android.userinteraction.purchase;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.StyleIds;

import com.zenrolio.foundation.applicationmanagement.market.Product;

import kotlinx.parcelize.Parcelize;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Parcelize
public final class PurchaseConfig implements Parcelable {
    /**
     * Parcelable requires this static CREATOR field to rebuild instances on the receiving side.
     */
    public static final Parcelable.Creator<PurchaseConfig> CREATOR = new PurchaseConfigCreator();
    private final int appName;
    private final String featureSummary;
    private final String featureTitle;
    private final boolean isDarkTheme;
    private final boolean isSoundEnabled;
    private final boolean isVibrationEnabled;
    private final int noInternetDialogTheme;
    private final String placement;
    private final Product product;
    private final String supportSummary;
    private final int theme;

    private PurchaseConfig(Product product, int appName, String featureTitle,
            String featureSummary, String supportSummary,
            String placement,
            int theme, int noInternetDialogTheme, boolean isDarkTheme,
            boolean isVibrationEnabled, boolean isSoundEnabled) {
        this.product = product;
        this.appName = appName;
        this.featureTitle = featureTitle;
        this.featureSummary = featureSummary;
        this.supportSummary = supportSummary;
        this.placement = placement;
        this.theme = theme;
        this.noInternetDialogTheme = noInternetDialogTheme;
        this.isDarkTheme = isDarkTheme;
        this.isVibrationEnabled = isVibrationEnabled;
        this.isSoundEnabled = isSoundEnabled;
    }

    /**
     * Any argument whose mask bit is set is replaced by the matching field of config, counting in
     * field order from bit 1 for product to bit 1024 for isSoundEnabled. For example mask 32 + 256
     * = 288 keeps config.placement and config.isDarkTheme and takes every other value from the
     * arguments; the last parameter is ignored.
     */
    public static PurchaseConfig copyWithDefaults(PurchaseConfig config, Product product, int appName,
            String featureTitle, String featureSummary, String supportSummary, String placement, int theme,
            int noInternetDialogTheme, boolean isDarkTheme,
            boolean isVibrationEnabled, boolean isSoundEnabled, int mask, Object unused) {
        return config.copy((mask & 1) != 0 ? config.product : product,
                (mask & 2) != 0 ? config.appName : appName,
                (mask & 4) != 0 ? config.featureTitle : featureTitle,
                (mask & 8) != 0 ? config.featureSummary : featureSummary,
                (mask & 16) != 0 ? config.supportSummary : supportSummary,
                (mask & 32) != 0 ? config.placement : placement, (mask & 64) != 0 ? config.theme : theme,
                (mask & 128) != 0 ? config.noInternetDialogTheme : noInternetDialogTheme,
                (mask & 256) != 0 ? config.isDarkTheme : isDarkTheme,
                (mask & 512) != 0 ? config.isVibrationEnabled : isVibrationEnabled,
                (mask & 1024) != 0 ? config.isSoundEnabled : isSoundEnabled);
    }

    /**
     * Public route used by Builder and PurchaseConfigCreator; the marker argument is ignored and
     * may be null.
     */
    public PurchaseConfig(Product product, int appName, String featureTitle, String featureSummary,
            String supportSummary,
            String placement,
            int theme, int noInternetDialogTheme, boolean isDarkTheme, boolean isVibrationEnabled,
            boolean isSoundEnabled,
            DefaultConstructorMarker marker) {
        this(product, appName, featureTitle, featureSummary, supportSummary, placement, theme,
                noInternetDialogTheme, isDarkTheme, isVibrationEnabled, isSoundEnabled);
    }

    /**
     * Returns a new instance and leaves this one untouched, since every field is final.
     */
    public final PurchaseConfig copy(Product product, int appName,
            String featureTitle, String featureSummary, String supportSummary,
            String placement, int theme, int noInternetDialogTheme, boolean isDarkTheme,
            boolean isVibrationEnabled, boolean isSoundEnabled) {
        return new PurchaseConfig(product, appName, featureTitle, featureSummary,
                supportSummary, placement,
                theme, noInternetDialogTheme, isDarkTheme, isVibrationEnabled, isSoundEnabled);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel written below carries no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        // Fields are compared in declaration order and the first mismatch returns false;
        // Intrinsics.areEqual compares object fields null-safely.
        if (this == other) {
            return true;
        } else if (!(other instanceof PurchaseConfig)) {
            return false;
        } else {
            PurchaseConfig config = (PurchaseConfig) other;
            if (!Intrinsics.areEqual(this.product, config.product)) {
                return false;
            } else if (this.appName != config.appName) {
                return false;
            } else if (!Intrinsics.areEqual(this.featureTitle,
                    config.featureTitle)) {
                return false;
            } else if (!Intrinsics.areEqual(this.featureSummary, config.featureSummary)) {
                return false;
            } else if (!Intrinsics.areEqual(this.supportSummary, config.supportSummary)) {
                return false;
            } else if (!Intrinsics.areEqual(this.placement,
                    config.placement)) {
                return false;
            } else if (this.theme != config.theme) {
                return false;
            } else if (this.noInternetDialogTheme != config.noInternetDialogTheme) {
                return false;
            } else if (this.isDarkTheme != config.isDarkTheme) {
                return false;
            } else if (this.isVibrationEnabled != config.isVibrationEnabled) {
                return false;
            } else if (this.isSoundEnabled != config.isSoundEnabled) {
                return false;
            } else {
                return true;
            }
        }
    }

    public final int getAppName() {
        return this.appName;
    }

    public final String getFeatureSummary() {
        return this.featureSummary;
    }

    public final String getFeatureTitle() {
        return this.featureTitle;
    }

    public final int getNoInternetDialogTheme() {
        return this.noInternetDialogTheme;
    }

    public final String getPlacement() {
        return this.placement;
    }

    public final Product getProduct() {
        return this.product;
    }

    public final String getSupportSummary() {
        return this.supportSummary;
    }

    public final int getTheme() {
        return this.theme;
    }

    @Override
    public int hashCode() {
        // product and the four strings have hashCode called on them directly, so they must be
        // non-null here; Builder starts every string as empty text.
        int productHash = this.product.hashCode();
        int appName = this.appName;
        int featureTitleHash = this.featureTitle.hashCode();
        int featureSummaryHash = this.featureSummary.hashCode();
        int supportSummaryHash = this.supportSummary.hashCode();
        int placementHash = this.placement.hashCode();
        int theme = this.theme;
        int noInternetDialogTheme = this.noInternetDialogTheme;
        // Booleans count as 1 or 0, the same encoding used in the parcel.
        int darkThemeHash = this.isDarkTheme ? 1 : 0;
        int vibrationHash = this.isVibrationEnabled ? 1 : 0;
        int soundHash = this.isSoundEnabled ? 1 : 0;

        // Each step multiplies the running hash by 31 and adds the next field, so field order
        // matters; int overflow simply wraps around.
        return (((((((((productHash * 31 + appName) * 31 + featureTitleHash)
                * 31 + featureSummaryHash) * 31 + supportSummaryHash) * 31 + placementHash) * 31 + theme)
                * 31 + noInternetDialogTheme) * 31 + darkThemeHash)
                * 31 + vibrationHash) * 31 + soundHash;
    }

    public final boolean isDarkTheme() {
        return this.isDarkTheme;
    }

    public final boolean isSoundEnabled() {
        return this.isSoundEnabled;
    }

    public final boolean isVibrationEnabled() {
        return this.isVibrationEnabled;
    }

    @Override
    public String toString() {
        // Output reads PurchaseConfig(product=..., appName=..., ...) with all eleven fields in
        // declaration order; a null string prints as null.
        Product product = this.product;
        int appName = this.appName;
        String featureTitle = this.featureTitle;
        String featureSummary = this.featureSummary;
        String supportSummary = this.supportSummary;
        String placement = this.placement;
        int theme = this.theme;
        int noInternetDialogTheme = this.noInternetDialogTheme;
        boolean isDarkTheme = this.isDarkTheme;
        boolean isVibrationEnabled = this.isVibrationEnabled;
        boolean isSoundEnabled = this.isSoundEnabled;
        StringBuilder builder = new StringBuilder();
        builder.append("PurchaseConfig(product=");
        builder.append(product);
        builder.append(", appName=");
        builder.append(appName);
        builder.append(", featureTitle=");
        builder.append(featureTitle);
        builder.append(", featureSummary=");
        builder.append(featureSummary);
        builder.append(", supportSummary=");
        builder.append(supportSummary);
        builder.append(", placement=");
        builder.append(placement);
        builder.append(", theme=");
        builder.append(theme);
        builder.append(", noInternetDialogTheme=");
        builder.append(noInternetDialogTheme);
        builder.append(", isDarkTheme=");
        builder.append(isDarkTheme);
        builder.append(", isVibrationEnabled=");
        builder.append(isVibrationEnabled);
        builder.append(", isSoundEnabled=");
        builder.append(isSoundEnabled);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Product is written with writeParcelable so its class is recorded; the reader must take
        // the same eleven values back in exactly this order.
        out.writeParcelable(this.product, flags);
        out.writeInt(this.appName);
        out.writeString(this.featureTitle);
        out.writeString(this.featureSummary);
        out.writeString(this.supportSummary);
        out.writeString(this.placement);
        out.writeInt(this.theme);
        out.writeInt(this.noInternetDialogTheme);
        // Booleans are stored as ints 1 or 0; the creator treats any nonzero int as true.
        out.writeInt(this.isDarkTheme ? 1 : 0);
        out.writeInt(this.isVibrationEnabled ? 1 : 0);
        out.writeInt(this.isSoundEnabled ? 1 : 0);
    }

    /**
     * Fixes product and appName at construction and lets callers change placement, dark theme and
     * the two themes before build. Titles, summaries, vibration and sound keep their defaults,
     * since no setter of this builder changes them.
     */
    public static final class Builder {
        private final int appName;
        private String featureSummary;
        private String featureTitle;
        private boolean isDarkTheme;
        private boolean isSoundEnabled;
        private boolean isVibrationEnabled;
        private int noInternetDialogTheme;
        private String placement;
        private final Product product;
        private String supportSummary;
        private int theme;

        /**
         * Defaults are empty strings for placement and the three texts, StyleIds.STYLE_DIALOG for
         * the screen theme and StyleIds.STYLE_PRIMARY for the no-internet dialog theme; the three
         * flags stay false as Java field defaults.
         */
        public Builder(Product product, int appName) {
            this.product = product;
            this.appName = appName;
            this.placement = "";
            this.featureTitle = "";
            this.featureSummary = "";
            this.supportSummary = "";
            this.theme = StyleIds.STYLE_DIALOG;
            this.noInternetDialogTheme = StyleIds.STYLE_PRIMARY;
        }

        /**
         * Each call creates a fresh config from the current builder values, so later setter calls
         * do not change configs already built.
         */
        public final PurchaseConfig build() {
            return new PurchaseConfig(this.product,
                    this.appName,
                    this.featureTitle,
                    this.featureSummary,
                    this.supportSummary,
                    this.placement, this.theme,
                    this.noInternetDialogTheme, this.isDarkTheme,
                    this.isVibrationEnabled, this.isSoundEnabled, (DefaultConstructorMarker) null);
        }

        /**
         * Returns the same builder so calls chain, e.g. new Builder(product,
         * id).setPlacement(p).setDarkTheme(true).build().
         */
        public final Builder setDarkTheme(boolean isDarkTheme) {
            this.isDarkTheme = isDarkTheme;
            return this;
        }

        public final Builder setPlacement(String placement) {
            this.placement = placement;
            return this;
        }

        /**
         * Both themes are set together; neither can be changed without passing the other.
         */
        public final Builder setTheme(int theme, int noInternetDialogTheme) {
            this.theme = theme;
            this.noInternetDialogTheme = noInternetDialogTheme;
            return this;
        }
    }

    public static final class PurchaseConfigCreator implements Parcelable.Creator<PurchaseConfig> {
        @Override
        public final PurchaseConfig createFromParcel(Parcel parcel) {
            // PurchaseConfig's class loader is used to find the Product class recorded by
            // writeParcelable.
            Product product = (Product) parcel.readParcelable(PurchaseConfig.class.getClassLoader());
            int appName = parcel.readInt();
            String featureTitle = parcel.readString();
            String featureSummary = parcel.readString();
            String supportSummary = parcel.readString();
            String placement = parcel.readString();
            int theme = parcel.readInt();
            int noInternetDialogTheme = parcel.readInt();
            boolean isDarkTheme;
            if (parcel.readInt() != 0) {
                isDarkTheme = true;
            } else {
                isDarkTheme = false;
            }

            boolean isVibrationEnabled;
            if (parcel.readInt() != 0) {
                isVibrationEnabled = true;
            } else {
                isVibrationEnabled = false;
            }

            boolean isSoundEnabled = false;
            if (parcel.readInt() != 0) {
                isSoundEnabled = true;
            }

            // Values are read in exactly the order writeToParcel wrote them, and whatever
            // readString returns goes straight into the config.
            return new PurchaseConfig(product, appName, featureTitle, featureSummary, supportSummary, placement,
                    theme, noInternetDialogTheme, isDarkTheme, isVibrationEnabled, isSoundEnabled,
                    (DefaultConstructorMarker) null);
        }

        @Override
        public final PurchaseConfig[] newArray(int size) {
            // Returns an array of nulls of the given size, as Parcelable.Creator requires for
            // unparcelling arrays.
            return new PurchaseConfig[size];
        }
    }
}
