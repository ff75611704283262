/*
 * Groups three market products (monthly, yearly and forever) into one immutable, parcelable value.
 * SubscriptionConfig stores it twice: once as its required product set and once as its optional
 * discount set. The constructor rejects any null product, so every instance holds all three, which
 * lets hashCode call each product's hashCode directly. writeToParcel writes the products as nested
 * parcelables, and the creator reads them back in the same order as the constructor's parameters.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenrolio.foundation.applicationmanagement.market.Product;

import kotlinx.parcelize.Parcelize;

import kotlin.jvm.internal.Intrinsics;

@Parcelize
public final class Subscriptions implements Parcelable {
    public static final Parcelable.Creator<Subscriptions> CREATOR = new SubscriptionsCreator();
    private final Product forever;
    private final Product monthly;
    private final Product yearly;

    public static final class SubscriptionsCreator implements Parcelable.Creator<Subscriptions> {
        @Override // android.os.Parcelable.Creator
        public final Subscriptions createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the three reads map to monthly, yearly
            // and forever in the order writeToParcel wrote them. Each read passes this class's
            // loader so the Product class can be resolved while unpacking. The constructor then
            // applies its null checks to what was read.
            return new Subscriptions((Product) parcel.readParcelable(Subscriptions.class.getClassLoader()), (Product) parcel.readParcelable(Subscriptions.class.getClassLoader()), (Product) parcel.readParcelable(Subscriptions.class.getClassLoader()));
        }

        @Override // android.os.Parcelable.Creator
        public final Subscriptions[] newArray(int size) {
            return new Subscriptions[size];
        }
    }

    /**
     * The parameter order is monthly, yearly, forever, while the fields are declared forever,
     * monthly, yearly. The parcel, equals and hashCode all follow the parameter order.
     */
    public Subscriptions(Product monthly, Product yearly, Product forever) {
        Intrinsics.checkNotNullParameter(monthly, "monthly");
        Intrinsics.checkNotNullParameter(yearly, "yearly");
        Intrinsics.checkNotNullParameter(forever, "forever");
        this.monthly = monthly;
        this.yearly = yearly;
        this.forever = forever;
    }

    public final Product getForever() {
        return this.forever;
    }

    public final Product getMonthly() {
        return this.monthly;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public final Product getYearly() {
        return this.yearly;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Subscriptions)) {
            return false;
        }
        Subscriptions subscriptions = (Subscriptions) obj;
        // Products are compared through their own equals, in the order monthly, yearly, forever,
        // stopping at the first mismatch.
        if (!Intrinsics.areEqual(this.monthly, subscriptions.monthly)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.yearly, subscriptions.yearly)) {
            return false;
        }
        return Intrinsics.areEqual(this.forever, subscriptions.forever);
    }

    @Override
    public int hashCode() {
        // Example: product hashes 1, 2 and 3 give (1*31 + 2)*31 + 3 = 1026. Because equals
        // compares the same three products, equal values hash alike.
        return (((this.monthly.hashCode() * 31) + this.yearly.hashCode()) * 31) + this.forever.hashCode();
    }

    @Override
    public String toString() {
        Product monthly = this.monthly;
        Product yearly = this.yearly;
        Product forever = this.forever;
        return "Subscriptions(monthly=" + monthly + ", yearly=" + yearly + ", forever=" + forever + ")";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // The creator depends on this exact order: monthly, then yearly, then forever.
        parcel.writeParcelable(this.monthly, flags);
        parcel.writeParcelable(this.yearly, flags);
        parcel.writeParcelable(this.forever, flags);
    }
}
