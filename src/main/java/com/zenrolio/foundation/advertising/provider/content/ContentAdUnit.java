/*
 * Base class for a single loadable, showable ad. Subclasses do the loading and showing and report
 * outcomes through the notify methods, which call the attached AdUnitListener, typically the
 * dispatcher. The listener then calls back onDisplay, onDismiss or onError with an AdInfo, and
 * those are relayed to the show listener set by the caller. The active flag marks a showAd in
 * progress until a dismissal or error arrives. The heartbeat and loaded time let the owner judge
 * load progress and age.
 */
package com.zenrolio.foundation.advertising.provider.content;

import app.clock.Clock;

import logging.Log2;

import com.zenrolio.foundation.advertising.mediation.AdStatus;
import com.zenrolio.foundation.advertising.provider.AdStatusListener;

public abstract class ContentAdUnit implements IContentAdUnit, OnAdShowListener, AdStatusListener {

    /**
     * True from showAd until onDismiss or onError. The dispatcher only relays show callbacks while
     * it is set and refuses to show an active unit twice.
     */
    private boolean active;

    private long adLoadedTime;

    private OnAdShowListener adShowListener;

    private AdStatusListener adStatusListener;

    protected AdUnitListener adUnitListener;

    private boolean expired;

    /**
     * Updated by subclasses via updateHeartbeat as loading makes progress. It stays 0 until the
     * first update.
     */
    private long lastHeartbeatTimeMillis;

    private final Log2 log;

    protected ContentAdUnit(Log2 log) {
        this.log = log;
    }

    public void expire() {
        expired = true;
    }

    public String getMediatedAdName() {
        return getName();
    }

    /**
     * Elapsed time narrowed to int milliseconds.
     */
    public int getTimeSinceLastHeartbeatMilliseconds() {
        return (int) (Clock.currentMillis() - lastHeartbeatTimeMillis);
    }

    public boolean isActive() {
        return active;
    }

    public boolean isExpired() {
        return expired;
    }

    /**
     * Requires a positive limit and a recorded load time. The seconds are truncated before
     * comparing. A unit loaded 43200.9 s ago gives 43200, which is not greater than 43200, so it
     * is not expired yet; at 43201 s it is.
     */
    public boolean isExpired(int expireSeconds) {
        return expireSeconds > 0 && adLoadedTime > 0 && (Clock.currentMillis() - adLoadedTime) / 1000 > expireSeconds;
    }

    public abstract boolean isAdLoaded();

    public boolean isStatic() {
        return false;
    }

    public void loadAd() {
        log.verbose("Starting ad request");
        internalLoadAd();
    }

    public void notifyDismissed() {
        log.verbose("Ad dismissed " + getName());
        if (adUnitListener != null) {
            adUnitListener.onDismiss(this);
        }
    }

    public void notifyDisplayed() {
        log.verbose("Displaying ad for " + getName());
        if (adUnitListener != null) {
            adUnitListener.onDisplay(this);
        }
    }

    public void notifyFailed(AdError error) {
        log.verbose("Error in " + getName() + ". " + error.getMessage());
        if (adUnitListener != null) {
            adUnitListener.onError(this, error);
        }
    }

    public void notifyLoaded() {
        log.verbose("Ad loaded " + getName());

        if (adUnitListener != null) {
            adUnitListener.onLoad(this);
        }
    }

    public void notifyUserEarnedReward() {
        log.verbose("Reward for " + getName());
        if (adUnitListener != null) {
            adUnitListener.onUserEarnedReward(this);
        }
    }

    /**
     * The show listener is notified before active is cleared, so it still sees the unit as active
     * during the callback.
     */
    public void onDismiss(AdInfo adInfo) {
        if (adShowListener != null) {
            adShowListener.onDismiss(adInfo);
        }
        active = false;
    }

    public void onDisplay(AdInfo adInfo) {
        if (adShowListener != null) {
            adShowListener.onDisplay(adInfo);
        }
    }

    public void onError(String error, AdInfo adInfo) {
        if (adShowListener != null) {
            adShowListener.onError(error, adInfo);
        }
        active = false;
    }

    public void onStatusUpdate(String key, AdStatus status) {
        if (adStatusListener != null) {
            adStatusListener.onStatusUpdate(key, status);
        }
    }

    public void setAdLoadedTime(long time) {
        adLoadedTime = time;
    }

    public void setAdShowListener(OnAdShowListener listener) {
        adShowListener = listener;
    }

    public void setAdStatusListener(AdStatusListener listener) {
        adStatusListener = listener;
    }

    public void setAdUnitListener(AdUnitListener listener) {
        adUnitListener = listener;
    }

    /**
     * Active is set before the subclass shows, so a display or dismissal reported synchronously
     * already finds it set.
     */
    public void showAd() {
        active = true;
        internalShowAd();
    }

    public abstract void destroyAd();

    public abstract String getName();

    protected abstract void internalLoadAd();

    protected abstract void internalShowAd();

    protected void updateHeartbeat() {
        lastHeartbeatTimeMillis = Clock.currentMillis();
    }

}
