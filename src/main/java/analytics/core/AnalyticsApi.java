/*
 * Contract between the queued tasks and the analytics backend. Each task checks that an
 * implementation is set on TrackerHandle.api, validates its input, and only then calls one of
 * these methods. The getters return nothing and hand their answer to a Kotlin Function1 callback
 * instead, so an implementation may answer later.
 */
package analytics.core;

import com.eltenix.analytics.external.analytics.DTDAccrualType;
import com.eltenix.analytics.external.analytics.DTDFinishProgressionEventParameters;
import com.eltenix.analytics.external.analytics.DTDReferralProperty;
import com.eltenix.analytics.external.analytics.DTDStartProgressionEventParameters;
import com.eltenix.analytics.internal.validator.PaymentData;
import com.eltenix.analytics.internal.validator.SocialNetworkPostData;
import com.eltenix.analytics.internal.validator.ValidateAdImpressionData;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

import re.ResourceBalances;
import ve.PaymentType;

public interface AnalyticsApi {
    /**
     * Not called by any task shown here.
     */
    int getSessionCount();

    /**
     * Reached from TrackerHandle.flushBufferedEvents after its null check on the API.
     */
    void sendBufferedEvents();

    void sendCustomEvent(String eventName);

    void sendStringEvent(String eventName, String value);

    void sendEventWithParams(String eventName, Map<String, ?> params);

    void sendSubscriptionHistory(List<? extends JSONObject> orderIds);

    void sendReferrer(Map<DTDReferralProperty, String> referrerProperties);

    void setTrackingEnabled(boolean enabled);

    void sendRatingEvent(int rating);

    void sendDeviceEvent(String registrationToken);

    /**
     * Callback-style getter: the caller's Function1 is passed through unchanged and receives the
     * value.
     */
    void getDeviceId(Function1<? super String, Unit> result);

    /**
     * The amount arrives as a long; CurrencyAccrualTask widens its int argument before calling
     * this.
     */
    void sendCurrencyAccrual(String currencyName, long amount, String source, DTDAccrualType accrualType);

    void getLevel(Function1<? super Integer, Unit> result);

    void sendLevelUp(int level, ResourceBalances resources);

    void sendVirtualCurrencyPayment(String purchaseId, String purchaseType, long amount, ResourceBalances resources);

    /**
     * Receives only data that ValidatorRules.validateAdImpression returned as non-null.
     */
    void sendAdImpression(ValidateAdImpressionData data);

    void sendFinishProgression(String name, DTDFinishProgressionEventParameters parameters);

    void sendSocialNetworkPost(SocialNetworkPostData postData);

    void getUserId(Function1<? super String, Unit> result);

    /**
     * Before initialization, GetTrackingAvailabilityTask answers true itself instead of calling
     * this.
     */
    void getTrackingAvailability(Function1<? super Boolean, Unit> result);

    void sendTutorialEvent(int index);

    void sendStartProgression(String name, DTDStartProgressionEventParameters parameters);

    /**
     * PaymentTask passes its own PaymentType alongside the validated data, so one method serves
     * both the real-currency and the subscription paths.
     */
    void sendPayment(PaymentData data, PaymentType paymentType);

    void getSdkVersion(Function1<? super String, Unit> result);

    void sendCurrentBalance(ResourceBalances resources);

    /**
     * Before initialization, IsRestoreRequiredTask answers false itself instead of calling this.
     */
    void isRestoreRequired(Function1<? super Boolean, Unit> result);

    void getUserIdentifier(Function1<? super String, Unit> result);

    /**
     * Called by EnterForegroundTask; stopActivity is called by EnterBackgroundTask. Both are
     * skipped, without logging, when no implementation is set.
     */
    void startActivity();

    void stopActivity();
}
