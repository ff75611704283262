/*
 * Generic in the unit type, so each callback hands back the concrete sender without a cast. Only
 * onUserEarnedReward has a body, so implementations must supply the other four callbacks.
 */
package com.zenrolio.foundation.advertising.provider.content;

/**
 * Receives what happens to an ad unit: loaded, failed, displayed, dismissed and, for rewarded
 * ads, the reward.
 */
public interface AdUnitListener<T extends ContentAdUnit> {

    void onLoad(T sender);

    void onError(T sender, AdError error);

    void onDisplay(T sender);

    void onDismiss(T sender);

    /**
     * Only rewarded ads earn a reward; other listeners ignore it.
     */
    default void onUserEarnedReward(T sender) {
    }
}
