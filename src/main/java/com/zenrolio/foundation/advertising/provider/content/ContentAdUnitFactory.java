/*
 * Generic in the unit type, so a dispatcher gets its concrete units back without casting.
 */
package com.zenrolio.foundation.advertising.provider.content;

/**
 * Makes the ad units a dispatcher loads: a fresh one for each load, and the static fallback unit,
 * which may be null.
 */
public interface ContentAdUnitFactory<T extends ContentAdUnit> {

    T create();

    T createStatic();
}
