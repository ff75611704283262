package com.zenrolio.foundation.advertising.provider.content;

import app.actions.Action;

import logging.Log2;
import logging.LogFactory;

import com.zenrolio.foundation.advertising.IAdExecutionContext;

/**
 * Adds a 5-second display watchdog to content ad units. It also filters out duplicate or
 * contradictory callbacks from the underlying ad. showAd arms a UI-thread action that fails the ad
 * with DISPLAY_TIMEOUT unless a display is reported first. The handled flags then pass on at most
 * one dismissal per load, drop a dismissal that follows an error, and drop a display that follows
 * the timeout. loadAd resets those flags for each new request.
 */
public abstract class InterstitialAdUnit extends ContentAdUnit {

    private static final int DISPLAY_TIMEOUT_MILLIS = 5000;

    protected final IAdExecutionContext adExecutionContext;

    private boolean displayed;

    private final Action displayTimeoutAction = new Action() {

        @Override
        public void Invoke() {
            if (!displayed) {
                notifyFailed(AdError.DISPLAY_TIMEOUT);
            }
        }
    };

    private final Log2 log = LogFactory.getLog("InterstitialAdUnit");

    private boolean onDismissHandled;

    private boolean onErrorHandled;

    private boolean timeoutError;

    protected InterstitialAdUnit(Log2 log, IAdExecutionContext executionContext) {
        super(log);
        this.adExecutionContext = executionContext;
    }

    /**
     * Resets the duplicate-callback flags so that each load request starts with fresh state.
     */
    @Override
    public void loadAd() {
        onDismissHandled = false;
        onErrorHandled = false;
        timeoutError = false;
        super.loadAd();
    }

    /**
     * The first dismissal after a load is forwarded unless an error was already reported. Later
     * dismissals are only logged.
     */
    @Override
    public void notifyDismissed() {
        if (!onDismissHandled) {
            onDismissHandled = true;
            if (onErrorHandled) {
                log.debug("onDismiss called after onError for " + getName());
                return;
            } else {
                super.notifyDismissed();
                return;
            }
        }
        log.debug("onDismiss called more than once for " + getName());
    }

    /**
     * After a display timeout has failed the ad, a late display is ignored so the owner does not
     * see both outcomes.
     */
    @Override
    public void notifyDisplayed() {
        if (!timeoutError) {
            displayed = true;
            adExecutionContext.cancelAction(displayTimeoutAction);
            super.notifyDisplayed();
        } else {
            log.debug("onDisplay is called after \"Display timeout\" error for " + getName());
        }
    }

    /**
     * Any error disarms the watchdog. A DISPLAY_TIMEOUT also blocks later display notifications
     * until the next loadAd.
     */
    @Override
    public void notifyFailed(AdError error) {
        onErrorHandled = true;
        adExecutionContext.cancelAction(displayTimeoutAction);
        if (error == AdError.DISPLAY_TIMEOUT) {
            timeoutError = true;
        }
        super.notifyFailed(error);
    }

    /**
     * The displayed flag is reset before showing, and the watchdog is armed after it. A
     * synchronous display therefore leaves displayed true, and the timer fires harmlessly.
     */
    @Override
    public void showAd() {
        displayed = false;
        super.showAd();
        adExecutionContext.scheduleOnUiThread(displayTimeoutAction, DISPLAY_TIMEOUT_MILLIS);
    }

}
