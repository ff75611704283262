/*
 * Only the AdStatus is passed, with no provider name alongside it.
 */
package com.zenrolio.foundation.advertising.mediation;

/**
 * Receives the status of one ad provider's request.
 */
public interface IAdProviderStatusListener {
    void onStatusUpdate(AdStatus status);
}
