/*
 * Assembles the consent dialog's app info from the privacy URL and privacy email string resources
 * plus the publisher id held by ProductCatalog. Each lookup result is checked for null, so a null
 * throws here rather than reaching ConsentAppInfo.
 */
package app.config;

import android.content.Context;

import com.brc.PeriodTrackerDiary.R;
import com.zenrolio.foundation.android.userconsent.ConsentAppInfo;

import products.ProductCatalog;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentConfigKt {

    public static final ConsentAppInfo createConsentAppInfo(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String string = context.getString(R.string.privacy_url);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.privacy_url)");
        String string2 = context.getString(R.string.privacy_email);
        Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.privacy_email)");
        return new ConsentAppInfo(string, string2, ProductCatalog.INSTANCE.getPublisherId());
    }
}
