/*
 * Requests a banner through the parent custom event after reading the app id, slot and price point
 * from the server parameter JSON. It registers the app with AdRegistration once, guarded by the
 * shared APSAdMobAdapter.isInitialized flag. It then builds a request bundle for the slot and
 * passes the price point to the parent in place of the server parameter.
 */
package com.amazon.admob_adapter;

import android.content.Context;
import android.os.Bundle;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdUtil;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Banner custom event that reads the APS app id, slot UUID and price point from the JSON server parameter.
 */
public class APSAdMobCustomBannerSingleEvent extends APSAdMobCustomBannerEvent {

    @Override
    public void requestBannerAd(Context context, CustomEventBannerListener customEventBannerListener,
                                String serverParameter, AdSize adSize, MediationAdRequest mediationAdRequest,
                                Bundle mediationExtras) {
        String aPSAppId;
        String slotUUID;
        String floorPriceCPM;

        try {
            // A missing key or unparseable text raises JSONException, which reports a load failure
            // and returns before any initialization.
            JSONObject objSlotServerParameter = new JSONObject(serverParameter != null ? serverParameter : "");
            aPSAppId = objSlotServerParameter.getString("app");
            slotUUID = objSlotServerParameter.getString("slot");
            floorPriceCPM = objSlotServerParameter.getString("pricePoint");
        } catch (JSONException e) {
            customEventBannerListener.onAdFailedToLoad(new AdError(3,
                    "Failed to parse server params", "com.amazon.device.ads"));
            return;
        }

        // Initialize AdRegistration.
        if (!APSAdMobAdapter.isInitialized) {
            // The flag is shared with the interstitial event, so only the first request's app id
            // reaches AdRegistration.
            APSAdMobAdapter.isInitialized = true;
            AdRegistration.getInstance(aPSAppId, context);
        }

        // Create the dtbMediationBundle
        Bundle dtbMediationBundle = DTBAdUtil.createAdMobBannerRequestBundle(slotUUID, 320, 50);

        // APS custom event.
        super.requestBannerAd(context, customEventBannerListener, floorPriceCPM, adSize, mediationAdRequest, dtbMediationBundle);
    }
}
