/*
 * Because the provider name comes with each status, one listener can follow several providers at
 * once.
 */
package com.zenrolio.foundation.advertising.provider;

import com.zenrolio.foundation.advertising.mediation.AdStatus;

/**
 * Receives the status of an ad provider (requesting, received, failed, ...) under its name.
 */
public interface AdStatusListener {

    void onStatusUpdate(String providerName, AdStatus status);
}
