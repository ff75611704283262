/*
 * A process-wide singleton that decides whether ad consent is granted. It uses a stored
 * ConsentStatus2 and, when needed, a consent info update from the Google consent SDK.
 * requestConsent answers at once for a stored GRANTED or DENIED. For IMPLICIT it answers true and
 * checks the location again in the background. In any other case it asks the SDK: a location in
 * the EEA or unknown launches ConsentActivity, and any other location stores IMPLICIT. Listeners
 * waiting on the prompt are kept in registrations tied to the activity lifecycle, and
 * notifyRegistrations answers them and clears the list.
 */
package com.zenrolio.foundation.android.userconsent;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import platform.AppLogger;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.consent.DebugGeography;

import app.consent2.ConsentEvents;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import logging.Log2;
import logging.LogFactory;

import app.consent.AdmobConsentProvider;
import app.consent.AmazonConsentProvider;
import app.consent.AppLovinConsentProvider;
import app.consent.FacebookConsentProvider;
import app.consent.FyberConsentProvider;
import app.consent.AppCenterConsentProvider;
import app.consent.IronSourceConsentProvider;
import app.consent.MintegralConsentProvider;
import app.consent.PangleConsentProvider;
import app.consent.SmaatoConsentProvider;
import app.consent.UnityConsentProvider;
import app.consent.VungleConsentProvider;
import app.consent.InMobiConsentProvider;
import app.consent.VerizonConsentProvider;
import app.consent.FirebaseConsentProvider;

public class Consent {
    private static final Log2 log = LogFactory.getLog("Consent");
    private final static Consent instance = new Consent();

    /**
     * Listeners waiting for a prompt result; each entry is removed when its lifecycle is
     * destroyed, so no result reaches a destroyed activity.
     */
    private final List<LifecycleRegistration> registrations = new ArrayList<>();
    /**
     * Persistent consent state; it is read on every request and written as the location checks
     * resolve.
     */
    private final ConsentStorage statusStore = new ConsentStorage();
    private final List<ConsentProvider> providers = Collections.unmodifiableList(Arrays.asList(
            new AdmobConsentProvider(),
            new AppLovinConsentProvider(),
            new AmazonConsentProvider(),
            new FyberConsentProvider(),
            new FacebookConsentProvider(),
            new InMobiConsentProvider(),
            new IronSourceConsentProvider(),
            new MintegralConsentProvider(),
            new PangleConsentProvider(),
            new SmaatoConsentProvider(),
            new UnityConsentProvider(),
            new VerizonConsentProvider(),
            new VungleConsentProvider()
    ));
    /**
     * Kept apart from providers and exposed through its own getter.
     */
    private final List<ConsentProvider> extraProviders = Collections.unmodifiableList(Arrays.asList(
            new FirebaseConsentProvider(),
            new AppCenterConsentProvider()
    ));

    private boolean debugGeographyEea;
    /**
     * Debug geography and test devices are applied only when this array is non-null.
     */
    private String[] testDevices;

    private Consent() {
        // hide default constructor
    }

    public static Consent getInstance() {
        return instance;
    }

    /**
     * The activity must be a LifecycleOwner because listeners are tied to its lifecycle.
     */
    private void checkLifecycleOwner(Activity activity) {
        if(activity instanceof LifecycleOwner) {
            return;
        }

        throw new IllegalStateException("Activity should be lifecycle owner");
    }

    private void requestConsentUpdate(Context context, ConsentAppInfo appInfo, ConsentCallback callback) {
        String[] publisherIds = new String[] { appInfo.getPublisherId() };

        final ConsentInformation information = ConsentInformation.getInstance(context);

        // debugGeographyEea takes effect only together with test devices.
        if (testDevices != null) {
            information.setDebugGeography(debugGeographyEea ? DebugGeography.DEBUG_GEOGRAPHY_EEA : DebugGeography.DEBUG_GEOGRAPHY_NOT_EEA);

            for (final String device : testDevices) {
                log.debug("requestConsentUpdate: test device %s, %s", device, information.getDebugGeography().toString());
                information.addTestDevice(device);
            }
        }

        AppLogger.getInstance().getLogger().logEvent(ConsentEvents.requestEvent());

        information.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                log.info("requestConsentUpdate: consent info status %s", consentStatus.toString());
                AppLogger.getInstance().getLogger().log("Consent update success: " + consentStatus);
                // The callback gets whether the location is in the EEA or unknown, not the SDK
                // consent status.
                callback.onResult(information.isRequestLocationInEeaOrUnknown());
            }

            @Override
            public void onFailedToUpdateConsentInfo(String error) {
                // A null or empty error is logged as "unspecified", but the callback still
                // receives the raw value.
                AppLogger.getInstance().getLogger().log("Consent update error: " + (TextUtils.isEmpty(error) ? "unspecified" : error));
                callback.onError(error);
            }
        });
    }

    private void startConsentActivity(Activity activity, ConsentAppInfo appInfo, boolean askForPrivacyPolicy, boolean canDismiss, int appTheme, int appIconResId, ConsentResultListener resultListener) {
        // Returns quietly, so the result listener is neither registered nor called.
        if (activity.isDestroyed()) {
            // do not start prompt for destroyed activity
            return;
        }

        // A null listener, as sent by showConsentPrompt, skips the lifecycle check and
        // registration.
        if(resultListener != null) {
            checkLifecycleOwner(activity);
            observeLifecycle(((LifecycleOwner) activity).getLifecycle(), resultListener);
        }

        // The prompt receives the currently stored status.
        ConsentActivity.launch(activity, appInfo,
                statusStore.getStatus(), askForPrivacyPolicy, canDismiss, appTheme, appIconResId);
    }

    void observeLifecycle(Lifecycle lifecycle, ConsentResultListener callback) {
        LifecycleRegistration registration = new LifecycleRegistration(lifecycle, callback);
        registrations.add(registration);

        lifecycle.addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                registrations.remove(registration);
            }
        });
    }

    List<ConsentProvider> getProviders() {
        return providers;
    }

    List<ConsentProvider> getExtraProviders() {
        return extraProviders;
    }

    void notifyRegistrations(boolean consentGranted) {
        for (LifecycleRegistration registration : registrations) {
            // Delivery waits for the next resume. Lifecycle sends onResume straight away to an
            // observer added to an already resumed owner. The observer removes itself, so each
            // listener fires once.
            registration.lifecycle.addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onResume(LifecycleOwner owner) {
                    registration.callback.onResult(consentGranted);
                    registration.lifecycle.removeObserver(this);
                }
            });
        }
        // Cleared after the loop, so each pending listener gets one result; later prompts must
        // register again.
        registrations.clear();
    }

    /**
     * Resolves the consent status, prompting the user when the location is in the EEA or unknown.
     */
    public void requestConsent(Activity activity, ConsentAppInfo appInfo, boolean canDismiss, int appTheme, int appIconResId, ConsentResultListener callback) {
        // Throws for an activity that is not a LifecycleOwner, even when a stored result would
        // answer at once.
        checkLifecycleOwner(activity);

        if(appInfo.isIncomplete()) {
            throw new IllegalArgumentException("Invalid app config");
        }

        ConsentStatus2 status = statusStore.getStatus();
        log.info("request: original status %s", status.toString());

        // An explicit stored choice is answered without any network call.
        if (status == ConsentStatus2.DENIED || status == ConsentStatus2.GRANTED) {
            callback.onResult(status == ConsentStatus2.GRANTED);
            return;
        }
        if (status == ConsentStatus2.IMPLICIT) {
            // IMPLICIT counts as granted right away. The background check may downgrade it to
            // UNKNOWN so the next request prompts, while an update error keeps IMPLICIT.
            callback.onResult(true);

            requestConsentUpdate(activity, appInfo, new ConsentCallback() {
                @Override
                public void onResult(boolean isInEEA) {
                    log.info("request: IMPLICIT status update to %s", isInEEA ? "UNKNOWN" : "same");

                    if (isInEEA) {
                        statusStore.saveStatus(ConsentStatus2.UNKNOWN);
                    }
                }

                @Override
                public void onError(String error) {
                    AppLogger.getInstance().getLogger().logEvent(ConsentEvents.statusErrorEvent());
                }
            });

            return;
        }
        // The remaining statuses need the SDK update; for a destroyed activity the callback is
        // never called.
        if (activity.isDestroyed()) {
            return;
        }

        requestConsentUpdate(activity, appInfo, new ConsentCallback() {
            @Override
            public void onResult(boolean isInEEA) {
                if (isInEEA) {
                    AppLogger.getInstance().getLogger().logEvent(ConsentEvents.dialogShowEvent(false));

                    // For a location in the EEA or unknown, the callback is registered against the
                    // activity and answered later through notifyRegistrations.
                    startConsentActivity(activity, appInfo, false, canDismiss, appTheme, appIconResId, callback);
                } else {
                    AppLogger.getInstance().getLogger().logEvent(ConsentEvents.statusUpdateEvent());

                    log.warn("request: UNKNOWN status update to IMPLICIT");
                    // Outside the EEA, IMPLICIT is stored, so later requests answer true at once
                    // and only recheck in the background.
                    statusStore.saveStatus(ConsentStatus2.IMPLICIT);

                    callback.onResult(true);
                }
            }

            @Override
            public void onError(String error) {
                log.warn("request: UNKNOWN status update to IMPLICIT due to network error");
                // A failed update is treated like a location outside the EEA: IMPLICIT is stored
                // and consent counts as granted.
                statusStore.saveStatus(ConsentStatus2.IMPLICIT);

                callback.onResult(true);

                AppLogger.getInstance().getLogger().logEvent(ConsentEvents.statusErrorEvent());
            }
        });
    }

    public boolean hasExplicitStatus() {
        // UNKNOWN also counts as explicit here, because only IMPLICIT returns false.
        return statusStore.getStatus() != ConsentStatus2.IMPLICIT;
    }

    /**
     * Always shows the prompt and asks for the privacy policy; with no listener, the result can
     * only be read later from the stored status.
     */
    public void showConsentPrompt(Activity activity, ConsentAppInfo appInfo, boolean canDismiss, int appTheme, int appIconResId) {
        AppLogger.getInstance().getLogger().logEvent(ConsentEvents.dialogShowEvent(true));

        startConsentActivity(activity, appInfo, true, canDismiss, appTheme, appIconResId, null);
    }

    /**
     * Pairs a waiting listener with the lifecycle that decides when it may be called.
     */
    private static class LifecycleRegistration {
        public final Lifecycle lifecycle;
        public final ConsentResultListener callback;

        private LifecycleRegistration(Lifecycle lifecycle, ConsentResultListener callback) {
            this.lifecycle = lifecycle;
            this.callback = callback;
        }
    }
}
