/*
 * Models a store product identified only by its SKU, in two parcelable kinds: a one-time Purchase,
 * and a Subscription that also carries a monthly or yearly billing period. The constructor is
 * private, so only classes nested inside Product can extend it. Equality and hashing use the SKU
 * alone. Each kind writes its fields to a Parcel in the same order that its Parcel constructor
 * reads them back.
 */
package com.zenrolio.foundation.applicationmanagement.market;

import android.os.Parcel;
import android.os.Parcelable;

import billing.IProduct;

public abstract class Product implements IProduct, Parcelable {
    private final String sku;

    public static final class Subscription extends Product {
        public static final Creator<Subscription> CREATOR = new Creator<Subscription>() {
            public Subscription[] newArray(int i) {
                return new Subscription[i];
            }

            public Subscription createFromParcel(Parcel parcel) {
                return new Subscription(parcel);
            }
        };
        public final BillingPeriod period;

        public enum BillingPeriod {
            MONTHLY,
            YEARLY
        }

        public int describeContents() {
            return 0;
        }

        public String toString() {
            return "Subscription(" + getSku() + ")";
        }

        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(getSku());
            // The period is written by its enum name after the SKU. The Parcel constructor reads
            // in that order and turns the name back with valueOf, so renaming a constant breaks
            // reading any parcel that carries the old name.
            parcel.writeString(this.period.name());
        }

        public Subscription(String str, BillingPeriod billingPeriod) {
            super(str);
            this.period = billingPeriod;
        }

        protected Subscription(Parcel parcel) {
            this(parcel.readString(), BillingPeriod.valueOf(parcel.readString()));
        }
    }

    @Override
    public String getSku() {
        return this.sku;
    }

    public boolean equals(Object obj) {
        boolean equal = true;
        if (this == obj) {
            return true;
        }
        // Any Product passes this check, so a Purchase and a Subscription with the same SKU are
        // equal. The billing period never takes part: Subscription("a", MONTHLY) equals
        // Subscription("a", YEARLY).
        if (!(obj instanceof Product)) {
            return false;
        }
        if (!this.sku.equals(((Product) obj).sku)) {
            equal = false;
        }
        return equal;
    }

    public int hashCode() {
        return this.sku.hashCode();
    }

    private Product(String str) {
        this.sku = str;
    }

    public static final class Purchase extends Product {
        public static final Creator<Purchase> CREATOR = new Creator<Purchase>() {
            public Purchase[] newArray(int i) {
                return new Purchase[i];
            }

            public Purchase createFromParcel(Parcel parcel) {
                return new Purchase(parcel);
            }
        };

        public int describeContents() {
            return 0;
        }

        public String toString() {
            return "Purchase(" + getSku() + ")";
        }

        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(getSku());
        }

        public Purchase(String str) {
            super(str);
        }

        protected Purchase(Parcel parcel) {
            this(parcel.readString());
        }
    }
}
