/*
 * Carries the privacy policy URL, privacy email and publisher id that the consent screen needs,
 * and passes them through an Intent as a Parcelable. writeToParcel and the creator must keep the
 * same field order, or the values land in the wrong fields. Equality compares all three fields,
 * and isIncomplete reports whether any of them is empty.
 */
package com.zenrolio.foundation.android.userconsent;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import kotlinx.parcelize.Parcelize;

/**
 * Data of the application required by consent.
 *
 * @property privacyUrl Link to application's privacy policy.
 * @property privacyEmail E-mail for privacy support.
 * @property publisherId Publisher id.
 */
@Parcelize
public final class ConsentAppInfo implements Parcelable {

    /**
     * Android uses this creator to rebuild instances from a Parcel, reading fields in the order
     * writeToParcel writes them.
     */
    public static final Parcelable.Creator<ConsentAppInfo> CREATOR = new ConsentAppInfoCreator();

    private final String privacyUrl;
    private final String privacyEmail;
    private final String publisherId;

    public ConsentAppInfo(String privacyUrl, String privacyEmail, String publisherId) {
        this.privacyUrl = privacyUrl;
        this.privacyEmail = privacyEmail;
        this.publisherId = publisherId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConsentAppInfo)) {
            return false;
        }
        ConsentAppInfo consentAppInfo = (ConsentAppInfo) obj;
        // Objects.equals treats two nulls as equal, so this comparison accepts null fields.
        if (!Objects.equals(this.privacyUrl, consentAppInfo.privacyUrl)) {
            return false;
        }
        if (!Objects.equals(this.privacyEmail, consentAppInfo.privacyEmail)) {
            return false;
        }
        if (!Objects.equals(this.publisherId, consentAppInfo.publisherId)) {
            return false;
        }
        return true;
    }

    public final String getPrivacyEmail() {
        return this.privacyEmail;
    }

    public final String getPrivacyUrl() {
        return this.privacyUrl;
    }

    public final String getPublisherId() {
        return this.publisherId;
    }

    @Override
    public int hashCode() {
        // Unlike equals, this calls hashCode on each field directly, so it expects all three to be
        // non-null.
        return (((this.privacyUrl.hashCode() * 31) + this.privacyEmail.hashCode()) * 31) + this.publisherId.hashCode();
    }

    public final boolean isIncomplete() {
        boolean noEmail;
        boolean noEmailOrUrl;
        boolean anyMissing;
        // Returns true when any of the three strings is empty; e.g. a URL and publisher id with an
        // empty email still count as incomplete. It calls length() on each field, so fields must
        // be non-null.
        if (this.privacyEmail.length() == 0) {
            noEmail = true;
        } else {
            noEmail = false;
        }
        if (noEmail || this.privacyUrl.length() == 0) {
            noEmailOrUrl = true;
        } else {
            noEmailOrUrl = false;
        }
        if (noEmailOrUrl || this.publisherId.length() == 0) {
            anyMissing = true;
        } else {
            anyMissing = false;
        }
        if (anyMissing) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "ConsentAppInfo(privacyUrl=" + this.privacyUrl + ", privacyEmail=" + this.privacyEmail + ", publisherId=" + this.publisherId + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order URL, email, publisher id must match the readString order in createFromParcel.
        out.writeString(this.privacyUrl);
        out.writeString(this.privacyEmail);
        out.writeString(this.publisherId);
    }

    public static final class ConsentAppInfoCreator implements Creator<ConsentAppInfo> {
        @Override
        public final ConsentAppInfo createFromParcel(Parcel parcel) {
            // Reads in the same order that writeToParcel writes: URL, email, then publisher id.
            return new ConsentAppInfo(parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final ConsentAppInfo[] newArray(int size) {
            return new ConsentAppInfo[size];
        }
    }
}
