/*
 * Holds the configuration handed to the FAQ screens as an immutable value: three theme resource
 * ids, a dark-theme flag, a feedback address, an external help link, an ordered list of
 * ScreenConfig entries, email parameters, and vibration, sound and help-center toggles. Instances
 * cross Android component boundaries as a Parcelable. writeToParcel writes the eleven fields in
 * one fixed order, and FaqConfigCreator.createFromParcel reads them back in that same order, so
 * the two methods must always change together. equals, hashCode and toString cover every field,
 * which gives the class value semantics. One shared default instance is returned by both the
 * static getDefault and Companion.getDefault.
 */
package com.zenrolio.foundation.android.userinteraction.faq.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenrolio.foundation.android.userinteraction.faq.screen.config.ScreenConfig;

import help.screens.StringIds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlinx.parcelize.Parcelize;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Parcelize
public final class FaqConfig implements Parcelable {
    /**
     * Built once when the class loads and returned by both getDefault accessors. Its screen and
     * email lists are empty. Of the four booleans, only showHelpCenter is true.
     */
    private static final FaqConfig DEFAULT = new FaqConfig(StringIds.helpTitle, false, StringIds.helpSubtitle, StringIds.helpMessage, "", "", CollectionsKt.emptyList(), CollectionsKt.emptyList(), false, false, true);

    /**
     * Lets callers reach the shared default through FaqConfig.Companion.getDefault().
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Android uses this creator to rebuild instances from a Parcel, and its read order must mirror
     * writeToParcel.
     */
    public static final Parcelable.Creator<FaqConfig> CREATOR = new FaqConfigCreator();

    private final int congratulationsThemeResId;

    /**
     * Parcelled with writeStringList and read back with createStringArrayList, so element order
     * and duplicates survive a round trip.
     */
    private final List<String> emailParams;

    private final String externalHelpUrl;
    private final boolean isDarkTheme;
    private final boolean isSoundEnabled;
    private final boolean isVibrationEnabled;

    private final String feedbackEmail;

    private final int purchaseThemeResId;

    /**
     * Parcelled as a count followed by each element in turn, so list order is kept across
     * parcelling.
     */
    private final List<ScreenConfig> screenConfigs;
    private final boolean showHelpCenter;

    private final int themeResId;

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored; this delegates to the private constructor and is how the
         * Companion field is created.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final FaqConfig getDefault() {
            return DEFAULT;
        }
    }

    public static final class FaqConfigCreator implements Parcelable.Creator<FaqConfig> {
        @Override
        public final FaqConfig createFromParcel(Parcel parcel) {
            // Throws before any read if the parcel is null.
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            int themeResId = parcel.readInt();
            // Booleans travel as ints. Any non-zero value reads back as true, which matches the 1
            // or 0 that writeToParcel writes.
            boolean darkTheme = parcel.readInt() != 0;
            int congrats = parcel.readInt();
            int purchase = parcel.readInt();
            // If readString returns null here, the constructor's null checks throw, so the parcel
            // must have been written by writeToParcel.
            String feedback = parcel.readString();
            String helpUrl = parcel.readString();
            // The count comes before the elements, so the loop reads exactly that many entries,
            // and a count of 0 yields an empty list. Each entry is loaded with FaqConfig's class
            // loader, which must be able to load the concrete ScreenConfig classes.
            int screensSize = parcel.readInt();
            ArrayList screens = new ArrayList(screensSize);
            for (int index = 0; index != screensSize; index++) {
                screens.add(parcel.readParcelable(FaqConfig.class.getClassLoader()));
            }
            // Read after all screen entries because that is where writeToParcel puts the email
            // list. Moving either call would misread every field that follows.
            ArrayList<String> emailParams = parcel.createStringArrayList();
            boolean vibrate = parcel.readInt() != 0;
            boolean sound = parcel.readInt() != 0;
            boolean helpCenter = parcel.readInt() != 0;
            return new FaqConfig(themeResId, darkTheme, congrats, purchase, feedback, helpUrl, screens, emailParams, vibrate, sound, helpCenter);
        }

        @Override
        public final FaqConfig[] newArray(int size) {
            return new FaqConfig[size];
        }
    }

    /**
     * Rejects a null feedbackEmail, externalHelpUrl, screenConfigs or emailParams through the
     * Kotlin null check; the int and boolean arguments need no check. Both lists are stored as
     * given rather than copied, so a caller who later mutates a mutable list changes what the
     * getters return and what equals and hashCode compute.
     */
    public FaqConfig(int themeResId, boolean isDarkTheme, int congratulationsThemeResId, int purchaseThemeResId, String feedbackEmail, String externalHelpUrl, List<? extends ScreenConfig> screenConfigs, List<String> emailParams, boolean isVibrationEnabled, boolean isSoundEnabled, boolean showHelpCenter) {
        Intrinsics.checkNotNullParameter(feedbackEmail, "feedbackEmail");
        Intrinsics.checkNotNullParameter(externalHelpUrl, "externalHelpUrl");
        Intrinsics.checkNotNullParameter(screenConfigs, "screenConfigs");
        Intrinsics.checkNotNullParameter(emailParams, "emailParams");

        this.themeResId = themeResId;
        this.isDarkTheme = isDarkTheme;
        this.congratulationsThemeResId = congratulationsThemeResId;
        this.purchaseThemeResId = purchaseThemeResId;
        this.feedbackEmail = feedbackEmail;
        this.externalHelpUrl = externalHelpUrl;
        // Widens List<? extends ScreenConfig> to List<ScreenConfig> without copying. This class
        // never adds elements, so the cast cannot let a wrong type in.
        this.screenConfigs = (List<ScreenConfig>) screenConfigs;
        this.emailParams = emailParams;
        this.isVibrationEnabled = isVibrationEnabled;
        this.isSoundEnabled = isSoundEnabled;
        this.showHelpCenter = showHelpCenter;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    /**
     * Compares all eleven fields and returns false at the first difference. Strings and lists go
     * through Intrinsics.areEqual, so two lists match when they hold equal elements in the same
     * order.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FaqConfig)) {
            return false;
        }
        FaqConfig config = (FaqConfig) o;
        if (this.themeResId != config.themeResId) {
            return false;
        }
        if (this.isDarkTheme != config.isDarkTheme) {
            return false;
        }
        if (this.congratulationsThemeResId != config.congratulationsThemeResId) {
            return false;
        }
        if (this.purchaseThemeResId != config.purchaseThemeResId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.feedbackEmail, config.feedbackEmail)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.externalHelpUrl, config.externalHelpUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.screenConfigs, config.screenConfigs)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.emailParams, config.emailParams)) {
            return false;
        }
        if (this.isVibrationEnabled != config.isVibrationEnabled) {
            return false;
        }
        if (this.isSoundEnabled != config.isSoundEnabled) {
            return false;
        }
        return this.showHelpCenter == config.showHelpCenter;
    }

    @Override
    public int hashCode() {
        // Folds the same eleven fields that equals checks using a multiplier of 31, so equal
        // configs get equal hashes; each boolean adds 1 or 0. For example, themeResId 2 with
        // isDarkTheme true gives 2*31+1 = 63 after the second step. Overflow wraps around as int
        // arithmetic does.
        int result = this.themeResId;
        result = result * 31 + (this.isDarkTheme ? 1 : 0);
        result = result * 31 + this.congratulationsThemeResId;
        result = result * 31 + this.purchaseThemeResId;
        result = result * 31 + this.feedbackEmail.hashCode();
        result = result * 31 + this.externalHelpUrl.hashCode();
        result = result * 31 + this.screenConfigs.hashCode();
        result = result * 31 + this.emailParams.hashCode();
        result = result * 31 + (this.isVibrationEnabled ? 1 : 0);
        result = result * 31 + (this.isSoundEnabled ? 1 : 0);
        return result * 31 + (this.showHelpCenter ? 1 : 0);
    }

    @Override
    public String toString() {
        return "FaqConfig(themeResId=" + this.themeResId + ", isDarkTheme=" + this.isDarkTheme
                + ", congratulationsThemeResId=" + this.congratulationsThemeResId
                + ", purchaseThemeResId=" + this.purchaseThemeResId + ", feedbackEmail=" + this.feedbackEmail
                + ", externalHelpUrl=" + this.externalHelpUrl + ", screenConfigs=" + this.screenConfigs
                + ", emailParams=" + this.emailParams + ", isVibrationEnabled=" + this.isVibrationEnabled
                + ", isSoundEnabled=" + this.isSoundEnabled + ", showHelpCenter=" + this.showHelpCenter + ")";
    }

    public final int getCongratulationsThemeResId() {
        return this.congratulationsThemeResId;
    }

    public final List<String> getEmailParams() {
        return this.emailParams;
    }

    public final String getExternalHelpUrl() {
        return this.externalHelpUrl;
    }

    public final String getFeedbackEmail() {
        return this.feedbackEmail;
    }

    public final int getPurchaseThemeResId() {
        return this.purchaseThemeResId;
    }

    /**
     * Returns the stored list itself, the same reference passed to the constructor.
     */
    public final List<ScreenConfig> getScreenConfigs() {
        return this.screenConfigs;
    }

    public final boolean getShowHelpCenter() {
        return this.showHelpCenter;
    }

    public final int getThemeResId() {
        return this.themeResId;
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

    /**
     * Writes, in order: themeResId, the dark flag, the two other theme ids, the two strings, the
     * screen count followed by each screen, the email list, and then the three toggles.
     * createFromParcel reads in exactly this order. The flags argument is passed on to each nested
     * screen.
     */
    @Override
    public void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(this.themeResId);
        out.writeInt(this.isDarkTheme ? 1 : 0);
        out.writeInt(this.congratulationsThemeResId);
        out.writeInt(this.purchaseThemeResId);
        out.writeString(this.feedbackEmail);
        out.writeString(this.externalHelpUrl);
        // The size goes first so the reader knows how many entries follow. Each element is cast to
        // Parcelable, so every ScreenConfig in the list must implement it, or the write throws
        // ClassCastException.
        List list = this.screenConfigs;
        out.writeInt(list.size());
        Iterator it = list.iterator();
        while (it.hasNext()) {
            out.writeParcelable((Parcelable) it.next(), i);
        }
        out.writeStringList(this.emailParams);
        out.writeInt(this.isVibrationEnabled ? 1 : 0);
        out.writeInt(this.isSoundEnabled ? 1 : 0);
        out.writeInt(this.showHelpCenter ? 1 : 0);
    }

    /**
     * Static accessor that returns the same shared instance as Companion.getDefault.
     */
    public static final FaqConfig getDefault() {
        return DEFAULT;
    }
}
