/*
 * Holds the fixed options for a rating prompt, plus two mutable parts: user experience settings
 * read from the application delegate, and a rating state. shouldShowRatingDialog combines them to
 * decide whether the prompt appears. Instances come from the Builder, from copy and
 * copyWithDefaults, or from a Parcel through CREATOR. Every path ends in the one constructor, so
 * each new instance starts with freshly fetched settings and a default state until setState
 * replaces it. Only the fifteen constructor values travel through the parcel and take part in
 * equals, hashCode and toString; the state and the settings do not.
 */
package com.zenrolio.foundation.android.userinteraction.rating;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;

import app.common.StyleIds;

import platform.AppLogger;

import com.zenrolio.foundation.android.ApplicationDelegateBase;
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseConfig;

import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlinx.parcelize.Parcelize;

import app.util2.SystemUtils;

import app.rating.DefaultRatingSettings;
import app.rating.RatingPolicy;

import experience.UserExperienceSettings;

@Parcelize
public final class RatingConfig implements Parcelable {
    /**
     * Rebuilds instances from a Parcel by reading the values back in the same order writeToParcel
     * writes them.
     */
    public static final Parcelable.Creator<RatingConfig> CREATOR = new ParcelCreator();
    private final Intent storeIntent;
    private final int styleResId;
    private final PurchaseConfig purchaseInput;
    private final boolean showAlwaysInDebug;
    private final boolean showAlways;
    private final int ratingThreshold;
    private final List<String> emailParams;
    private final int minRatingToRedirectToStore;
    private final boolean fiveStarOnly;
    private final int maxShowCount;
    private final boolean isDarkTheme;
    private final boolean forcePortraitOrientation;
    private final boolean isVibrationEnabled;
    private final boolean isSoundEnabled;
    private final boolean openEmailDirectly;
    /**
     * Neither final nor parcelled. It is fetched from the application delegate singleton in the
     * constructor, so that singleton must be set up before any config is built, copied or
     * unparcelled.
     */
    private UserExperienceSettings userExperienceSettings;
    /**
     * The rating state that shouldShowRatingDialog reads. It is replaced through setState and
     * reset to a default by every constructor call, which includes copies and unparcelled
     * instances.
     */
    private DefaultRatingSettings state;

    public RatingConfig(Intent storeIntent, int styleResId, PurchaseConfig purchaseInput, boolean showAlwaysInDebug,
            boolean showAlways, int ratingThreshold, List<String> emailParams, int minRatingToRedirectToStore,
            boolean fiveStarOnly, int maxShowCount, boolean isDarkTheme, boolean forcePortraitOrientation,
            boolean isVibrationEnabled, boolean isSoundEnabled, boolean openEmailDirectly) {
        this.storeIntent = storeIntent;
        this.styleResId = styleResId;
        this.purchaseInput = purchaseInput;
        this.showAlwaysInDebug = showAlwaysInDebug;
        this.showAlways = showAlways;
        this.ratingThreshold = ratingThreshold;
        this.emailParams = emailParams;
        this.minRatingToRedirectToStore = minRatingToRedirectToStore;
        this.fiveStarOnly = fiveStarOnly;
        this.maxShowCount = maxShowCount;
        this.isDarkTheme = isDarkTheme;
        this.forcePortraitOrientation = forcePortraitOrientation;
        this.isVibrationEnabled = isVibrationEnabled;
        this.isSoundEnabled = isSoundEnabled;
        this.openEmailDirectly = openEmailDirectly;
        // If the delegate later hands out a different settings object, this instance keeps the one
        // fetched here.
        userExperienceSettings = ApplicationDelegateBase.getInstance().getUserExperienceSettings();
        // Default state: both constructor arguments take their defaults (mask 3)
        state = new DefaultRatingSettings(null, null, 3, null);
    }

    /**
     * Asks the platform whether ACCESS_NETWORK_STATE is granted to the application context;
     * checkSelfPermission returns 0, PERMISSION_GRANTED, when it is.
     */
    private final boolean hasNetworkPermission() {
        Context applicationContext = ApplicationDelegateBase.getInstance().getApplicationContext();
        return ContextCompat.checkSelfPermission(applicationContext,
                "android.permission.ACCESS_NETWORK_STATE") == 0;
    }

    // Bits of mask mark the arguments that keep this config's values
    public static RatingConfig copyWithDefaults(RatingConfig config, Intent storeIntent, int styleResId,
            PurchaseConfig purchaseInput, boolean showAlwaysInDebug, boolean showAlways, int ratingThreshold,
            List emailParams, int minRatingToRedirectToStore, boolean fiveStarOnly, int maxShowCount,
            boolean isDarkTheme, boolean forcePortraitOrientation, boolean isVibrationEnabled, boolean isSoundEnabled,
            boolean openEmailDirectly, int mask, Object marker) {
        // Each bit from 1 up to 0x4000 maps to one argument in constructor order. For example,
        // mask 0x21 keeps config's storeIntent and ratingThreshold and takes the other thirteen
        // values from the arguments. Because copy runs the constructor, the result gets a fresh
        // default state rather than config's state.
        return config.copy((mask & 1) != 0 ? config.storeIntent : storeIntent,
                (mask & 2) != 0 ? config.styleResId : styleResId,
                (mask & 4) != 0 ? config.purchaseInput : purchaseInput,
                (mask & 8) != 0 ? config.showAlwaysInDebug : showAlwaysInDebug,
                (mask & 0x10) != 0 ? config.showAlways : showAlways,
                (mask & 0x20) != 0 ? config.ratingThreshold : ratingThreshold,
                (mask & 0x40) != 0 ? config.emailParams : emailParams,
                (mask & 0x80) != 0 ? config.minRatingToRedirectToStore : minRatingToRedirectToStore,
                (mask & 0x100) != 0 ? config.fiveStarOnly : fiveStarOnly,
                (mask & 0x200) != 0 ? config.maxShowCount : maxShowCount,
                (mask & 0x400) != 0 ? config.isDarkTheme : isDarkTheme,
                (mask & 0x800) != 0 ? config.forcePortraitOrientation : forcePortraitOrientation,
                (mask & 0x1000) != 0 ? config.isVibrationEnabled : isVibrationEnabled,
                (mask & 0x2000) != 0 ? config.isSoundEnabled : isSoundEnabled,
                (mask & 0x4000) != 0 ? config.openEmailDirectly : openEmailDirectly);
    }

    /**
     * Debug mode here means the shared AppLogger reports debug enabled; only
     * shouldShowRatingDialog consults it, through its debug branch.
     */
    private final boolean isDebugMode() {
        return AppLogger.getInstance().isDebugEnabled();
    }

    // Without the permission the network is assumed to be available
    private final boolean isNetworkAvailable() {
        return hasNetworkPermission() ? SystemUtils.isNetworkAvailable() : true;
    }

    private final boolean isRatingAllowed() {
        // The disable flag is checked first. When rating is disabled, the && short-circuits, the
        // network check never runs and the result is false.
        return !userExperienceSettings.isRatingDisabled() && isNetworkAvailable();
    }

    public final RatingConfig copy(Intent storeIntent, int styleResId, PurchaseConfig purchaseInput,
            boolean showAlwaysInDebug, boolean showAlways, int ratingThreshold, List<String> emailParams,
            int minRatingToRedirectToStore, boolean fiveStarOnly, int maxShowCount, boolean isDarkTheme,
            boolean forcePortraitOrientation, boolean isVibrationEnabled, boolean isSoundEnabled,
            boolean openEmailDirectly) {
        // Builds through the constructor instead of cloning, so the copy re-fetches the user
        // experience settings and starts from the default state.
        return new RatingConfig(storeIntent, styleResId, purchaseInput, showAlwaysInDebug, showAlways,
                ratingThreshold, emailParams, minRatingToRedirectToStore, fiveStarOnly, maxShowCount, isDarkTheme,
                forcePortraitOrientation, isVibrationEnabled, isSoundEnabled, openEmailDirectly);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        // Compares only the fifteen configuration values, in constructor order, stopping at the
        // first difference. The state and userExperienceSettings are ignored, so two configs with
        // different rating states still count as equal.
        if (this == other) {
            return true;
        }
        if (!(other instanceof RatingConfig)) {
            return false;
        }
        RatingConfig config = (RatingConfig) other;
        // Objects.equals treats two null values as equal, which covers a null storeIntent,
        // purchaseInput or emailParams.
        if (!Objects.equals(storeIntent, config.storeIntent)) {
            return false;
        }
        if (styleResId != config.styleResId) {
            return false;
        }
        if (!Objects.equals(purchaseInput, config.purchaseInput)) {
            return false;
        }
        if (showAlwaysInDebug != config.showAlwaysInDebug) {
            return false;
        }
        if (showAlways != config.showAlways) {
            return false;
        }
        if (ratingThreshold != config.ratingThreshold) {
            return false;
        }
        if (!Objects.equals(emailParams, config.emailParams)) {
            return false;
        }
        if (minRatingToRedirectToStore != config.minRatingToRedirectToStore) {
            return false;
        }
        if (fiveStarOnly != config.fiveStarOnly) {
            return false;
        }
        if (maxShowCount != config.maxShowCount) {
            return false;
        }
        if (isDarkTheme != config.isDarkTheme) {
            return false;
        }
        if (forcePortraitOrientation != config.forcePortraitOrientation) {
            return false;
        }
        if (isVibrationEnabled != config.isVibrationEnabled) {
            return false;
        }
        if (isSoundEnabled != config.isSoundEnabled) {
            return false;
        }
        return openEmailDirectly == config.openEmailDirectly;
    }

    public final List<String> getEmailParams() {
        return emailParams;
    }

    public final boolean getFiveStarOnly() {
        return fiveStarOnly;
    }

    public final boolean getForcePortraitOrientation() {
        return forcePortraitOrientation;
    }

    @Override
    public int hashCode() {
        // Mixes the same fields that equals compares with the multiply-by-31 scheme, booleans
        // counting as 1 or 0, so configs that are equal hash alike.
        int result = storeIntent.hashCode();
        result = result * 31 + styleResId;
        result = result * 31 + (purchaseInput == null ? 0 : purchaseInput.hashCode());
        result = result * 31 + (showAlwaysInDebug ? 1 : 0);
        result = result * 31 + (showAlways ? 1 : 0);
        result = result * 31 + ratingThreshold;
        result = result * 31 + emailParams.hashCode();
        result = result * 31 + minRatingToRedirectToStore;
        result = result * 31 + (fiveStarOnly ? 1 : 0);
        result = result * 31 + maxShowCount;
        result = result * 31 + (isDarkTheme ? 1 : 0);
        result = result * 31 + (forcePortraitOrientation ? 1 : 0);
        result = result * 31 + (isVibrationEnabled ? 1 : 0);
        result = result * 31 + (isSoundEnabled ? 1 : 0);
        return result * 31 + (openEmailDirectly ? 1 : 0);
    }

    public final int getMinRatingToRedirectToStore() {
        return minRatingToRedirectToStore;
    }

    public final boolean getOpenEmailDirectly() {
        return openEmailDirectly;
    }

    public final PurchaseConfig getPurchaseInput() {
        return purchaseInput;
    }

    /**
     * Returns the field itself, so changes made through the returned object are seen by
     * shouldShowRatingDialog.
     */
    public final DefaultRatingSettings getState() {
        return state;
    }

    public final Intent getStoreIntent() {
        return storeIntent;
    }

    public final int getStyleResId() {
        return styleResId;
    }

    public final boolean getDarkTheme() {
        return isDarkTheme;
    }

    public final boolean getSoundEnabled() {
        return isSoundEnabled;
    }

    @Override
    public String toString() {
        // Lists the fifteen configuration values only; state and settings are left out.
        return "RatingConfig(storeIntent=" + storeIntent + ", styleResId=" + styleResId + ", purchaseInput="
                + purchaseInput + ", showAlwaysInDebug=" + showAlwaysInDebug + ", showAlways=" + showAlways
                + ", ratingThreshold=" + ratingThreshold + ", emailParams=" + emailParams
                + ", minRatingToRedirectToStore=" + minRatingToRedirectToStore + ", fiveStarOnly=" + fiveStarOnly
                + ", maxShowCount=" + maxShowCount + ", isDarkTheme=" + isDarkTheme + ", forcePortraitOrientation="
                + forcePortraitOrientation + ", isVibrationEnabled=" + isVibrationEnabled + ", isSoundEnabled="
                + isSoundEnabled + ", openEmailDirectly=" + openEmailDirectly + ")";
    }

    public final boolean getVibrationEnabled() {
        return isVibrationEnabled;
    }

    /**
     * Replaces the state that the next shouldShowRatingDialog call reads; copies and unparcelled
     * configs do not carry it over.
     */
    public final void setState(DefaultRatingSettings state) {
        this.state = state;
    }

    // In debug mode with showAlwaysInDebug the dialog shows whenever the saved state differs from the current settings
    public final boolean shouldShowRatingDialog() {
        // The ternary sits inside the parentheses, so showAlways true returns true at once.
        // Otherwise, with debug on and showAlwaysInDebug set, the state's shown launch number is
        // compared with the current launch count: 4 against 7 gives true, 7 against 7 gives false,
        // and RatingPolicy is skipped. In every other case rating must be allowed, and
        // RatingPolicy decides from the state, the settings, ratingThreshold and maxShowCount.
        return showAlways || (isDebugMode() && showAlwaysInDebug
                ? state.getShownLaunchNumber() != userExperienceSettings.getLaunchCount()
                : isRatingAllowed() && RatingPolicy.shouldShowRating(state, userExperienceSettings, ratingThreshold,
                        maxShowCount));
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This write order is a contract with ParcelCreator.createFromParcel. Adding, removing or
        // reordering one write without the matching read shifts every later value.
        out.writeParcelable(storeIntent, flags);
        out.writeInt(styleResId);
        PurchaseConfig purchaseInput = this.purchaseInput;
        // A 0 or 1 flag tells the reader whether a PurchaseConfig follows. With null only the 0 is
        // written, and showAlwaysInDebug comes right after it.
        if (purchaseInput == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            purchaseInput.writeToParcel(out, flags);
        }
        // Booleans go out as the ints 1 or 0, and the reader treats any non-zero value as true.
        out.writeInt(showAlwaysInDebug ? 1 : 0);
        out.writeInt(showAlways ? 1 : 0);
        out.writeInt(ratingThreshold);
        // Read back with createStringArrayList, so the list arrives as an ArrayList whatever list
        // type was written.
        out.writeStringList(emailParams);
        out.writeInt(minRatingToRedirectToStore);
        out.writeInt(fiveStarOnly ? 1 : 0);
        out.writeInt(maxShowCount);
        out.writeInt(isDarkTheme ? 1 : 0);
        out.writeInt(forcePortraitOrientation ? 1 : 0);
        out.writeInt(isVibrationEnabled ? 1 : 0);
        out.writeInt(isSoundEnabled ? 1 : 0);
        out.writeInt(openEmailDirectly ? 1 : 0);
    }

    /**
     * Collects options, starting from defaults, and produces a RatingConfig through the
     * constructor. Each setter returns the same builder for chaining. storeIntent is fixed when
     * the builder is created, and booleans that are never set stay false while purchaseInput stays
     * null.
     */
    public static final class Builder {
        private PurchaseConfig purchaseInput;
        private boolean showAlwaysInDebug;
        private boolean showAlways;
        private boolean fiveStarOnly;
        private boolean isDarkTheme;
        private boolean forcePortraitOrientation;
        private boolean isVibrationEnabled;
        private boolean isSoundEnabled;
        private boolean openEmailDirectly;
        private final Intent storeIntent;
        private int styleResId;
        private int ratingThreshold;
        private List<String> emailParams;
        private int minRatingToRedirectToStore;
        private int maxShowCount;

        /**
         * Defaults: style STYLE_TOOLBAR, ratingThreshold 5, an empty emailParams,
         * minRatingToRedirectToStore 5 and maxShowCount 3. These match the values that
         * RatingConfigFactory.createWithDefaults substitutes.
         */
        public Builder(Intent storeIntent) {
            this.storeIntent = storeIntent;
            styleResId = StyleIds.STYLE_TOOLBAR;
            ratingThreshold = 5;
            emailParams = CollectionsKt.emptyList();
            minRatingToRedirectToStore = 5;
            maxShowCount = 3;
        }

        public final RatingConfig build() {
            // Each call makes a new config with its own default state. The builder keeps its
            // values, so it can be called again and hand out equal configs.
            return new RatingConfig(storeIntent, styleResId, purchaseInput, showAlwaysInDebug, showAlways,
                    ratingThreshold, emailParams, minRatingToRedirectToStore, fiveStarOnly, maxShowCount, isDarkTheme,
                    forcePortraitOrientation, isVibrationEnabled, isSoundEnabled, openEmailDirectly);
        }

        public final Builder setDarkTheme(boolean isDarkTheme) {
            this.isDarkTheme = isDarkTheme;
            return this;
        }

        public final Builder setEmailParams(List<String> emailParams) {
            // Keeps the given list reference, and the built config holds that same list.
            this.emailParams = emailParams;
            return this;
        }

        public final Builder setFiveStarOnly(boolean fiveStarOnly) {
            this.fiveStarOnly = fiveStarOnly;
            return this;
        }

        public final Builder setForcePortraitOrientation(boolean forcePortraitOrientation) {
            this.forcePortraitOrientation = forcePortraitOrientation;
            return this;
        }

        public final Builder setMaxShowCount(int maxShowCount) {
            this.maxShowCount = maxShowCount;
            return this;
        }

        public final Builder setMinRatingToRedirectToStore(int minRatingToRedirectToStore) {
            this.minRatingToRedirectToStore = minRatingToRedirectToStore;
            return this;
        }

        public final Builder setOpenEmailDirectly(boolean openEmailDirectly) {
            this.openEmailDirectly = openEmailDirectly;
            return this;
        }

        public final Builder setPurchaseInput(PurchaseConfig purchaseInput) {
            this.purchaseInput = purchaseInput;
            return this;
        }

        public final Builder setRatingThreshold(int ratingThreshold) {
            this.ratingThreshold = ratingThreshold;
            return this;
        }

        public final Builder setShowAlways(boolean showAlways) {
            this.showAlways = showAlways;
            return this;
        }

        public final Builder setShowAlwaysInDebug(boolean showAlwaysInDebug) {
            this.showAlwaysInDebug = showAlwaysInDebug;
            return this;
        }

        public final Builder setSoundEnabled(boolean isSoundEnabled) {
            this.isSoundEnabled = isSoundEnabled;
            return this;
        }

        public final Builder setStyleResId(int styleResId) {
            this.styleResId = styleResId;
            return this;
        }

        public final Builder setVibrationEnabled(boolean isVibrationEnabled) {
            this.isVibrationEnabled = isVibrationEnabled;
            return this;
        }
    }

    public static final class ParcelCreator implements Parcelable.Creator<RatingConfig> {
        @Override
        public final RatingConfig createFromParcel(Parcel parcel) {
            RatingConfig config;
            // Java evaluates arguments left to right, so the reads follow writeToParcel's order.
            // The intent comes first, then the style, then the purchaseInput flag, and a
            // PurchaseConfig only when that flag is non-zero; the remaining values follow.
            // RatingConfig's class loader is used to load the Intent.
            config = new RatingConfig((Intent) parcel.readParcelable(RatingConfig.class.getClassLoader()),
                    parcel.readInt(),
                    parcel.readInt() == 0 ? null : PurchaseConfig.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt(), parcel.createStringArrayList(),
                    parcel.readInt(), parcel.readInt() != 0, parcel.readInt(), parcel.readInt() != 0,
                    parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0);
            return config;
        }

        @Override
        public final RatingConfig[] newArray(int size) {
            // Parcelable.Creator needs this for typed arrays; every slot starts as null.
            return new RatingConfig[size];
        }
    }
}
