/*
 * Carries every setting one subscription screen needs as a single immutable value: product sets,
 * discount details, themes, images, promotion pages, comment entries and on/off switches. Callers
 * create it through the nested builder, which rejects null products, placement and type, fills
 * defaults for the rest, and hands every field to the private constructor in build. The value then
 * travels inside a Parcel. writeToParcel emits the fields in a fixed sequence, and the nested
 * creator reads them back in exactly that sequence, so adding, removing or reordering a field must
 * change both sides together.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model;

import android.os.Parcel;
import android.os.Parcelable;

import res.Strings;
import res.Styles;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlinx.parcelize.Parcelize;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import types.SubscriptionType;

@Parcelize
public final class SubscriptionConfig implements Parcelable {
    public static final Parcelable.Creator<SubscriptionConfig> CREATOR = new SubscriptionConfigCreator();
    private final int appName;
    private final int appNameSuffix;
    private final List<Integer> commentList;
    private final int discount;
    /**
     * May be null. It is stored in the parcel as a Serializable object rather than as a primitive,
     * and is compared and hashed with a null-tolerant check.
     */
    private final Date discountExpiresDate;
    /**
     * The optional second product set. In the parcel its presence is marked by a leading 1 or 0
     * flag, so null needs no object record.
     */
    private final Subscriptions discountSubscriptions;
    /**
     * The builder starts this at -1 until setFeatureList replaces it.
     */
    private final int featureList;
    /**
     * Stored independently of promotionItems. Through the builder it is always 0, because the
     * builder never assigns it.
     */
    private final int initialPromotionItemPosition;
    private final boolean isDarkTheme;
    private final boolean isSoundEnabled;
    private final boolean isVibrationEnabled;
    private final int noInternetDialogTheme;
    /**
     * Must be non-null: the builder checks it, and hashCode calls placement.hashCode directly.
     */
    private final String placement;
    /**
     * Kept in insertion order. The parcel stores its size followed by one PromotionView record per
     * element.
     */
    private final List<PromotionView> promotionItems;
    private final boolean showProgressIndicator;
    private final boolean showSkipButton;
    /**
     * The builder starts this at -1 until setSubscriptionBackgroundImage replaces it.
     */
    private final int subscriptionBackgroundImage;
    private final int subscriptionImage;
    private final int subscriptionTitle;
    /**
     * The required product set. The parcel writes it with no presence flag, so it must never be
     * null.
     */
    private final Subscriptions subscriptions;
    private final int theme;
    /**
     * The parcel stores this enum by constant name, and hashCode dereferences it, so it must be
     * non-null.
     */
    private final SubscriptionType type;

    public static final class SubscriptionConfigCreator implements Parcelable.Creator<SubscriptionConfig> {
        @Override // android.os.Parcelable.Creator
        public final SubscriptionConfig createFromParcel(Parcel parcel) {
            Object discountSubscriptions;
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            int appName = parcel.readInt();
            int appNameSuffix = parcel.readInt();
            // The same Subscriptions creator decodes both the required set and, when present, the
            // discount set.
            Parcelable.Creator<Subscriptions> creator = Subscriptions.CREATOR;
            Subscriptions subscriptions = creator.createFromParcel(parcel);
            // A 0 flag means writeToParcel saw a null discount set and wrote nothing after the
            // flag. Any other value means a full Subscriptions record follows.
            if (parcel.readInt() == 0) {
                discountSubscriptions = null;
            } else {
                discountSubscriptions = creator.createFromParcel(parcel);
            }

            int discount = parcel.readInt();
            // Must sit at the same position as writeSerializable in writeToParcel: after discount
            // and before theme.
            Date discountExpiresDate = (Date) parcel.readSerializable();
            int theme = parcel.readInt();
            int noInternetDialogTheme = parcel.readInt();
            // Enum valueOf throws IllegalArgumentException when the stored name matches no
            // constant. A renamed constant therefore breaks parcels written with the old name.
            SubscriptionType type = SubscriptionType.valueOf(parcel.readString());
            int subscriptionImage = parcel.readInt();
            int subscriptionBackgroundImage = parcel.readInt();
            int subscriptionTitle = parcel.readInt();
            // The count precedes the items, and a count of 0 yields an empty list. The loop must
            // consume exactly that many records, or every later field is read from the wrong
            // offset.
            int promotionCount = parcel.readInt();
            ArrayList promotionItems = new ArrayList(promotionCount);
            for (int index = 0; index != promotionCount; index++) {
                promotionItems.add(PromotionView.CREATOR.createFromParcel(parcel));
            }
            int initialPromotionItemPosition = parcel.readInt();
            int featureList = parcel.readInt();
            // The comment entries follow the same count-then-items layout. Each int is boxed into
            // an Integer for the list.
            int commentCount = parcel.readInt();
            ArrayList commentList = new ArrayList(commentCount);
            for (int index = 0; index != commentCount; index++) {
                commentList.add(Integer.valueOf(parcel.readInt()));
            }
            // Arguments are evaluated left to right. The readString call therefore consumes
            // placement, and the five trailing readInt calls consume showSkipButton,
            // showProgressIndicator, isDarkTheme, isVibrationEnabled and isSoundEnabled in the
            // order they were written. Any nonzero int reads as true. The final null fills the
            // marker parameter of the public constructor.
            return new SubscriptionConfig(appName, appNameSuffix, subscriptions, (Subscriptions) discountSubscriptions, discount, discountExpiresDate, theme, noInternetDialogTheme, type, subscriptionImage, subscriptionBackgroundImage, subscriptionTitle, promotionItems, initialPromotionItemPosition, featureList, commentList, parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, null);
        }

        @Override // android.os.Parcelable.Creator
        public final SubscriptionConfig[] newArray(int size) {
            return new SubscriptionConfig[size];
        }
    }

    /**
     * Collects settings through chained setters, each of which returns the builder itself. Fields
     * no setter touches keep the values given in the constructor. Because the builder never
     * assigns discount, discountExpiresDate, initialPromotionItemPosition, showProgressIndicator
     * or subscriptionsField, build passes Java's field defaults for them: 0, null, 0, false and
     * null.
     */
    public static final class SubscriptionConfigBuilder {
        private final int appName;
        private final int appNameSuffix;
        private List<Integer> commentList;
        private int discount;
        private Date discountExpiresDate;
        private int featureList;
        private int initialPromotionItemPosition;
        private int noInternetDialogTheme;
        private final String placement;
        private List<PromotionView> promotionItems;
        private boolean showProgressIndicator;
        private boolean showSkipButton;
        private int subscriptionBackgroundImage;
        private final int subscriptionImage;
        private final Subscriptions subscriptions;
        /**
         * Passed by build as the discount product set. It is distinct from the required
         * subscriptions field above.
         */
        private Subscriptions subscriptionsField;
        private int subscriptionTitle;
        private int theme;
        private final SubscriptionType type;
        /**
         * The three switches start false and only change through their own setters.
         */
        private boolean isDarkTheme = false;
        private boolean isVibrationEnabled = false;
        private boolean isSoundEnabled = false;

        /**
         * Null subscriptions, placement or type are rejected here. A built config therefore always
         * holds them, even though the private config constructor checks nothing. The -1 background
         * image and feature list, the empty lists, and the Styles and Strings defaults are what
         * build yields when the matching setter is never called.
         */
        public SubscriptionConfigBuilder(int appName, Subscriptions subscriptions, String placement, int subscriptionImage, int appNameSuffix, SubscriptionType type) {
            Intrinsics.checkNotNullParameter(subscriptions, "subscriptions");
            Intrinsics.checkNotNullParameter(placement, "placement");
            Intrinsics.checkNotNullParameter(type, "type");
            this.appName = appName;
            this.subscriptions = subscriptions;
            this.placement = placement;
            this.subscriptionImage = subscriptionImage;
            this.appNameSuffix = appNameSuffix;
            this.type = type;
            this.subscriptionBackgroundImage = -1;
            this.promotionItems = new ArrayList();
            this.featureList = -1;
            this.commentList = new ArrayList();
            this.theme = Styles.defaultTheme;
            this.noInternetDialogTheme = Styles.defaultNoInternetDialogTheme;
            this.subscriptionTitle = Strings.defaultSubscriptionTitle;
        }

        /**
         * build hands over the builder's own list objects, not copies, so two configs built from
         * one builder share the same promotion and comment lists. The trailing null is the marker
         * argument of the public config constructor.
         */
        public final SubscriptionConfig build() {
            return new SubscriptionConfig(this.appName, this.appNameSuffix, this.subscriptions, this.subscriptionsField, this.discount, this.discountExpiresDate, this.theme, this.noInternetDialogTheme, this.type, this.subscriptionImage, this.subscriptionBackgroundImage, this.subscriptionTitle, this.promotionItems, this.initialPromotionItemPosition, this.featureList, this.commentList, this.placement, this.showSkipButton, this.showProgressIndicator, this.isDarkTheme, this.isVibrationEnabled, this.isSoundEnabled, null);
        }

        public final SubscriptionConfigBuilder setDarkTheme(boolean darkTheme) {
            this.isDarkTheme = darkTheme;
            return this;
        }

        public final SubscriptionConfigBuilder setFeatureList(int featureList) {
            this.featureList = featureList;
            return this;
        }

        public final SubscriptionConfigBuilder setShowSkipButton(boolean showSkipButton) {
            this.showSkipButton = showSkipButton;
            return this;
        }

        public final SubscriptionConfigBuilder setSubscriptionBackgroundImage(int subscriptionBackgroundImage) {
            this.subscriptionBackgroundImage = subscriptionBackgroundImage;
            return this;
        }

        public final SubscriptionConfigBuilder setSubscriptionTitle(int subscriptionTitle) {
            this.subscriptionTitle = subscriptionTitle;
            return this;
        }

        /**
         * Both themes are replaced in one call, so changing only one means restating the current
         * value of the other.
         */
        public final SubscriptionConfigBuilder setThemes(int theme, int noInternetDialogTheme) {
            this.theme = theme;
            this.noInternetDialogTheme = noInternetDialogTheme;
            return this;
        }

        // Bit 16 of the mask selects the default app name suffix, bit 32 the default type
        public SubscriptionConfigBuilder(int appName, Subscriptions subscriptions, String placement, int subscriptionImage, int appNameSuffix, SubscriptionType type, int mask, DefaultConstructorMarker marker) {
            // Only the mask values 16 and 32 are tested, and the marker is never read. Mask 48
            // replaces both the suffix and the type, mask 16 replaces only the suffix, and mask 0
            // keeps both passed values. The remaining arguments go unchanged to the main
            // constructor, so its null checks still apply.
            this(appName, subscriptions, placement, subscriptionImage, (mask & 16) != 0 ? Strings.defaultAppNameSuffix : appNameSuffix, (mask & 32) != 0 ? SubscriptionType.STANDARD : type);
        }
    }

    /**
     * Stores every argument as given, with no null checks or copies. Callers reach it through the
     * public marker constructor, which both the builder and the creator call.
     */
    private SubscriptionConfig(int appName, int appNameSuffix, Subscriptions subscriptions, Subscriptions discountSubscriptions, int discount, Date discountExpiresDate, int theme, int noInternetDialogTheme, SubscriptionType type, int subscriptionImage, int subscriptionBackgroundImage, int subscriptionTitle, List<PromotionView> promotionItems, int initialPromotionItemPosition, int featureList, List<Integer> commentList, String placement, boolean showSkipButton, boolean showProgressIndicator, boolean isDarkTheme, boolean isVibrationEnabled, boolean isSoundEnabled) {
        this.appName = appName;
        this.appNameSuffix = appNameSuffix;
        this.subscriptions = subscriptions;
        this.discountSubscriptions = discountSubscriptions;
        this.discount = discount;
        this.discountExpiresDate = discountExpiresDate;
        this.theme = theme;
        this.noInternetDialogTheme = noInternetDialogTheme;
        this.type = type;
        this.subscriptionImage = subscriptionImage;
        this.subscriptionBackgroundImage = subscriptionBackgroundImage;
        this.subscriptionTitle = subscriptionTitle;
        this.promotionItems = promotionItems;
        this.initialPromotionItemPosition = initialPromotionItemPosition;
        this.featureList = featureList;
        this.commentList = commentList;
        this.placement = placement;
        this.showSkipButton = showSkipButton;
        this.showProgressIndicator = showProgressIndicator;
        this.isDarkTheme = isDarkTheme;
        this.isVibrationEnabled = isVibrationEnabled;
        this.isSoundEnabled = isSoundEnabled;
    }

    public final int getAppName() {
        return this.appName;
    }

    public final int getAppNameSuffix() {
        return this.appNameSuffix;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public final List<Integer> getCommentList() {
        return this.commentList;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubscriptionConfig)) {
            return false;
        }

        SubscriptionConfig subscriptionConfig = (SubscriptionConfig) obj;
        if (this.appName != subscriptionConfig.appName) {
            return false;
        }
        if (this.appNameSuffix != subscriptionConfig.appNameSuffix) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subscriptions, subscriptionConfig.subscriptions)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.discountSubscriptions, subscriptionConfig.discountSubscriptions)) {
            return false;
        }
        if (this.discount != subscriptionConfig.discount) {
            return false;
        }
        if (!Intrinsics.areEqual(this.discountExpiresDate, subscriptionConfig.discountExpiresDate)) {
            return false;
        }
        if (this.theme != subscriptionConfig.theme) {
            return false;
        }
        if (this.noInternetDialogTheme != subscriptionConfig.noInternetDialogTheme) {
            return false;
        }
        if (this.type != subscriptionConfig.type) {
            return false;
        }
        if (this.subscriptionImage != subscriptionConfig.subscriptionImage) {
            return false;
        }
        if (this.subscriptionBackgroundImage != subscriptionConfig.subscriptionBackgroundImage) {
            return false;
        }
        if (this.subscriptionTitle != subscriptionConfig.subscriptionTitle) {
            return false;
        }
        if (!Intrinsics.areEqual(this.promotionItems, subscriptionConfig.promotionItems)) {
            return false;
        }
        if (this.initialPromotionItemPosition != subscriptionConfig.initialPromotionItemPosition) {
            return false;
        }
        if (this.featureList != subscriptionConfig.featureList) {
            return false;
        }
        if (!Intrinsics.areEqual(this.commentList, subscriptionConfig.commentList)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.placement, subscriptionConfig.placement)) {
            return false;
        }
        if (this.showSkipButton != subscriptionConfig.showSkipButton) {
            return false;
        }
        if (this.showProgressIndicator != subscriptionConfig.showProgressIndicator) {
            return false;
        }
        if (this.isDarkTheme != subscriptionConfig.isDarkTheme) {
            return false;
        }
        if (this.isVibrationEnabled != subscriptionConfig.isVibrationEnabled) {
            return false;
        }
        return this.isSoundEnabled == subscriptionConfig.isSoundEnabled;
    }

    public final int getDiscount() {
        return this.discount;
    }

    public final Date getDiscountExpiresDate() {
        return this.discountExpiresDate;
    }

    public final Subscriptions getDiscountSubscriptions() {
        return this.discountSubscriptions;
    }

    @Override
    public int hashCode() {
        int position;
        int flag;
        int result;
        int commentHash;
        int placementHash;
        // Folds the fields in the same sequence equals checks them, multiplying the running value
        // by 31 before each addition. The nullable discount set and expiry date add 0 when null.
        // Subscriptions, type, promotionItems, commentList and placement are dereferenced
        // directly, so each must be non-null.
        int subscriptionsHash = ((((this.appName * 31) + this.appNameSuffix) * 31) + this.subscriptions.hashCode()) * 31;
        Subscriptions subscriptions = this.discountSubscriptions;
        int discountHash = (((subscriptionsHash + (subscriptions == null ? 0 : subscriptions.hashCode())) * 31) + this.discount) * 31;
        Date date = this.discountExpiresDate;
        int imagesHash = (((((((((((discountHash + (date != null ? date.hashCode() : 0)) * 31) + this.theme) * 31) + this.noInternetDialogTheme) * 31) + this.type.hashCode()) * 31) + this.subscriptionImage) * 31) + this.subscriptionBackgroundImage) * 31;
        int promotionHash = ((this.subscriptionTitle + imagesHash) * 31) + this.promotionItems.hashCode();
        position = this.initialPromotionItemPosition;
        int featureHash = (((promotionHash * 31) + position) * 31) + this.featureList;
        commentHash = (this.commentList.hashCode() + featureHash) * 31;
        placementHash = (this.placement.hashCode() + commentHash) * 31;

        // Each boolean adds 1 or 0 and is then multiplied by 31 before the next one. For example,
        // a running value of 10 with showSkipButton true becomes (10 + 1) * 31 = 341.
        flag = this.showSkipButton ? 1 : 0;
        discountHash = (placementHash + flag) * 31;
        flag = this.showProgressIndicator ? 1 : 0;
        result = (discountHash + flag) * 31;
        flag = this.isDarkTheme ? 1 : 0;
        result = (result + flag) * 31;
        flag = this.isVibrationEnabled ? 1 : 0;
        result = (result + flag) * 31;
        flag = this.isSoundEnabled ? 1 : 0;

        // The last flag is added without a further multiply, which closes the usual 31-based fold.
        return result + flag;
    }

    public final int getFeatureList() {
        return this.featureList;
    }

    public final int getInitialPromotionItemPosition() {
        return this.initialPromotionItemPosition;
    }

    public final int getNoInternetDialogTheme() {
        return this.noInternetDialogTheme;
    }

    public final String getPlacement() {
        return this.placement;
    }

    /**
     * Returns the stored list itself rather than a copy. Changes made through it show up in
     * equals, hashCode and later parcels.
     */
    public final List<PromotionView> getPromotionItems() {
        return this.promotionItems;
    }

    public final boolean getShowProgressIndicator() {
        return this.showProgressIndicator;
    }

    public final boolean getShowSkipButton() {
        return this.showSkipButton;
    }

    public final int getSubscriptionBackgroundImage() {
        return this.subscriptionBackgroundImage;
    }

    public final int getSubscriptionImage() {
        return this.subscriptionImage;
    }

    public final int getSubscriptionTitle() {
        return this.subscriptionTitle;
    }

    @Override
    public String toString() {

        return "SubscriptionConfig(appName=" + this.appName + ", appNameSuffix=" + this.appNameSuffix + ", subscriptions=" + this.subscriptions + ", discountSubscriptions=" + this.discountSubscriptions + ", discount=" + this.discount + ", discountExpiresDate=" + this.discountExpiresDate + ", theme=" + this.theme + ", noInternetDialogTheme=" + this.noInternetDialogTheme + ", type=" + this.type + ", subscriptionImage=" + this.subscriptionImage + ", subscriptionBackgroundImage=" + this.subscriptionBackgroundImage + ", subscriptionTitle=" + this.subscriptionTitle + ", promotionItems=" + this.promotionItems + ", initialPromotionItemPosition=" + this.initialPromotionItemPosition + ", featureList=" + this.featureList + ", commentList=" + this.commentList + ", placement=" + this.placement + ", showSkipButton=" + this.showSkipButton + ", showProgressIndicator=" + this.showProgressIndicator + ", isDarkTheme=" + this.isDarkTheme + ", isVibrationEnabled=" + this.isVibrationEnabled + ", isSoundEnabled=" + this.isSoundEnabled + ")";
    }

    public final Subscriptions getSubscriptions() {
        return this.subscriptions;
    }

    public final int getTheme() {
        return this.theme;
    }

    public final SubscriptionType getType() {
        return this.type;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // The creator reads in exactly this sequence: every write below has a matching read at the
        // same position.
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.appName);
        parcel.writeInt(this.appNameSuffix);
        // Written with no presence flag, so a null subscriptions field would throw here rather
        // than produce a readable parcel.
        this.subscriptions.writeToParcel(parcel, flags);
        Subscriptions subscriptions = this.discountSubscriptions;
        // The 0 or 1 flag tells the creator whether a Subscriptions record follows.
        if (subscriptions == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            subscriptions.writeToParcel(parcel, flags);
        }
        parcel.writeInt(this.discount);
        // Written as a Serializable, so the creator must read it with readSerializable at this
        // same point and cast it back to Date.
        parcel.writeSerializable(this.discountExpiresDate);
        parcel.writeInt(this.theme);
        parcel.writeInt(this.noInternetDialogTheme);
        // The enum's name is written rather than its ordinal. Reordering constants therefore keeps
        // parcels readable, but renaming one does not.
        parcel.writeString(this.type.name());
        parcel.writeInt(this.subscriptionImage);
        parcel.writeInt(this.subscriptionBackgroundImage);
        parcel.writeInt(this.subscriptionTitle);
        List<PromotionView> promotionItems = this.promotionItems;
        // The size goes first so the creator knows how many PromotionView records to read. An
        // empty list writes just 0.
        parcel.writeInt(promotionItems.size());
        Iterator<PromotionView> promotionIterator = promotionItems.iterator();
        while (promotionIterator.hasNext()) {
            promotionIterator.next().writeToParcel(parcel, flags);
        }
        parcel.writeInt(this.initialPromotionItemPosition);
        parcel.writeInt(this.featureList);
        List<Integer> commentList = this.commentList;
        parcel.writeInt(commentList.size());
        Iterator<Integer> commentIterator = commentList.iterator();
        while (commentIterator.hasNext()) {
            // Each Integer is unboxed, so a null entry in commentList throws NullPointerException
            // here.
            parcel.writeInt(commentIterator.next().intValue());
        }
        parcel.writeString(this.placement);
        // The booleans are written as 1 or 0 in the same order the creator passes them to the
        // constructor.
        parcel.writeInt(this.showSkipButton ? 1 : 0);
        parcel.writeInt(this.showProgressIndicator ? 1 : 0);
        parcel.writeInt(this.isDarkTheme ? 1 : 0);
        parcel.writeInt(this.isVibrationEnabled ? 1 : 0);
        parcel.writeInt(this.isSoundEnabled ? 1 : 0);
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
     * Takes a trailing marker argument that it ignores and forwards everything else to the private
     * constructor. Unlike the builder, this path performs no null checks, so the parcel creator
     * relies on the stream itself for non-null values.
     */
    public SubscriptionConfig(int appName, int appNameSuffix, Subscriptions subscriptions, Subscriptions discountSubscriptions, int discount, Date discountExpiresDate, int theme, int noInternetDialogTheme, SubscriptionType type, int subscriptionImage, int subscriptionBackgroundImage, int subscriptionTitle, List promotionItems, int initialPromotionItemPosition, int featureList, List commentList, String placement, boolean showSkipButton, boolean showProgressIndicator, boolean isDarkTheme, boolean isVibrationEnabled, boolean isSoundEnabled, DefaultConstructorMarker marker) {
        this(appName, appNameSuffix, subscriptions, discountSubscriptions, discount, discountExpiresDate, theme, noInternetDialogTheme, type, subscriptionImage, subscriptionBackgroundImage, subscriptionTitle, promotionItems, initialPromotionItemPosition, featureList, commentList, placement, showSkipButton, showProgressIndicator, isDarkTheme, isVibrationEnabled, isSoundEnabled);
    }
}
