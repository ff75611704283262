/*
 * The two callbacks that AdUnitListenerAdapterBase forwards to every registered listener.
 */
package com.zenrolio.foundation.advertising.provider.internal;

/**
 * The events every kind of ad unit reports.
 */
public interface IAdUnitListener {
    void onAdClicked();

    void onAdFailure(String failureReason);
}
