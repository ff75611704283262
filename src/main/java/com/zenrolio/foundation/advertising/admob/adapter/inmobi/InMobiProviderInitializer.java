/*
 * Registers InMobi with the provider registry and, once initialization finishes, passes the stored
 * consent status to the InMobi SDK as GDPR JSON. The listener ignores its consentGranted argument
 * and reads ConsentStorage itself, and it does nothing if the SDK reports that it is not
 * initialized.
 */
package com.zenrolio.foundation.advertising.admob.adapter.inmobi;

import android.content.Context;

import com.zenrolio.foundation.android.advertising.provider.AdProviderInitializer;
import com.zenrolio.foundation.android.advertising.provider.ProviderRegistry;
import com.zenrolio.foundation.android.userconsent.ConsentStatus;
import com.zenrolio.foundation.android.userconsent.ConsentStorage;
import com.inmobi.sdk.InMobiSdk;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class InMobiProviderInitializer extends AdProviderInitializer {
    private final String KEY_PARTNER_GDPR_CONSENT = "partner_gdpr_consent_available";
    private final String KEY_PARTNER_GDPR_APPLIES = "partner_gdpr_applies";

    /**
     * The applies flag is written as 1 or 0, and the consent flag only when applies is true. For
     * example, (true, false) gives
     * {"partner_gdpr_applies":1,"partner_gdpr_consent_available":false}, and (false, anything)
     * gives {"partner_gdpr_applies":0}.
     */
    private final JSONObject getConsentJSONObject(boolean gdprApplies, boolean consentGranted) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(this.KEY_PARTNER_GDPR_APPLIES, gdprApplies ? 1 : 0);
            if (gdprApplies) {
                jSONObject.put(this.KEY_PARTNER_GDPR_CONSENT, consentGranted);
            }
            return jSONObject;
        } catch (Throwable th) {
            // Any exception from the JSON calls is rethrown unchanged, without a throws clause.
            throw sneakyThrow(th);
        }
    }

    @Override // com.zenrolio.foundation.android.advertising.provider.AdProviderInitializer
    public void configure(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ProviderRegistry.addInitializer(false, new InMobiProviderRegistration());
        ProviderRegistry.addInitializationListener(new ProviderRegistry.InitializationListener() {
            @Override // com.zenrolio.foundation.android.advertising.provider.ProviderRegistry.InitializationListener
            public void onInitializationFinished(boolean consentGranted) {
                if (InMobiSdk.isSDKInitialized()) {
                    ConsentStatus status = new ConsentStorage().getStatus();
                    // GRANTED maps to applies with consent, DENIED maps to applies without
                    // consent, and any other status, including null, maps to not applies.
                    InMobiSdk.updateGDPRConsent(status == ConsentStatus.GRANTED
                            ? InMobiProviderInitializer.this.getConsentJSONObject(true, true)
                            : status == ConsentStatus.DENIED
                                    ? InMobiProviderInitializer.this.getConsentJSONObject(true, false)
                                    : InMobiProviderInitializer.this.getConsentJSONObject(false, false));
                }
            }
        });
    }

    // Rethrows the throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the original throwable escape as it is; the method never returns
        // normally.
        throw (T) thrown;
    }
}
