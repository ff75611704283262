/*
 * Keeps one interstitial-style content ad ready to show. It drives each ad unit from a factory
 * through load, display, dismiss, error and expiry. Units report back through the AdUnitListener
 * callbacks. A single scheduled-action slot holds the load timeout, the retry delay or the expiry
 * timer, and cancelling one replaces another. While paused, the action is saved with its target
 * time and resumed later. showAd tries the freshly loaded unit first, then an expired unit kept as
 * a fallback, then a static unit from the factory. If none is available it reports the last load
 * error.
 */
package com.zenrolio.foundation.advertising.provider.content;

import app.clock.Clock;

import app.scheduler.ActionScheduler;

import app.actions.Action;

import logging.Log2;

import com.zenrolio.foundation.advertising.mediation.IAdDiagnostics;

import platform.AppLogger;

import analytics.Analytics;

public abstract class AdsDispatcher<TAdUnit extends ContentAdUnit, TAdUnitFactory extends ContentAdUnitFactory<TAdUnit>> implements
        AdUnitListener<TAdUnit> {

    /**
     * 43200 seconds is 12 hours. resume uses it to drop an expired fallback ad that was loaded
     * longer ago than that.
     */
    private static final int DEFAULT_BACKGROUND_EXPIRE_SECONDS = 43200;

    private static final int DEFAULT_EXPIRE_SECONDS = 300;

    private static final int DEFAULT_RETRY_DELAY_SECONDS = 15;

    private static final int DEFAULT_TIMEOUT_SECONDS = 30;

    private static final int THROTTLING_THRESHOLD_MS = 750;

    private static final int TIMEOUT_SLOP_SECONDS = 5;

    /**
     * Set true by onLoad, and also by loadAd while an expired fallback ad exists, so isAdLoaded
     * stays true during a reload.
     */
    private boolean adLoaded;

    private final TAdUnitFactory adUnitFactory;

    protected final IAdDiagnostics adDiagnostics;

    /**
     * The unit currently loading or loaded. Outside single-unit mode it is replaced on every
     * loadAd.
     */
    protected TAdUnit adUnit;

    protected IAdLoadedListener adLoadedListener;

    /**
     * The fresh unit passed to showAd. It stays set until onDismiss, or until onError reports for
     * that same unit.
     */
    protected TAdUnit currentAdUnit;

    /**
     * A previously loaded unit marked expired but still showable while its replacement loads.
     */
    protected TAdUnit expiredAdUnit;

    /**
     * Created once, lazily, by the factory on the first loadAd. If the factory returns null,
     * creation is retried on each later loadAd.
     */
    protected TAdUnit staticAdUnit;

    protected final Log2 log;

    private final ActionScheduler executionContext;

    private int expireSeconds;

    private boolean isPaused;

    /**
     * Set by onError, cleared by onLoad. showAd reports it when nothing can be shown.
     */
    protected DetailedError lastAdRequestError;

    private long loadAdRequestTime;

    /**
     * The one action currently scheduled on the executor. schedulePendingAction cancels it before
     * scheduling anything new, so timeout, retry and expiry timers never overlap.
     */
    private PendingAction pendingAction;

    private int retryDelaySeconds;

    /**
     * The action requested while paused, together with its absolute target time. resume
     * reschedules it with whatever delay remains.
     */
    private PendingAction savedAction;

    private long savedActionTargetExecutionTimeMillis;

    private int timeoutSeconds;

    protected final Analytics usageLogger;

    private final boolean useSingleAdUnit;

    private final PendingAction startLoadingAdAction;

    private final PendingAction expireCurrentAdAction;

    private final PendingAction loadTimeoutAction;

    protected AdsDispatcher(TAdUnitFactory factory, ActionScheduler executionContext, IAdDiagnostics adDiagnostics,
                            boolean useSingleAdUnit, Log2 log) {
        adUnitFactory = factory;
        this.executionContext = executionContext;
        this.adDiagnostics = adDiagnostics;
        this.useSingleAdUnit = useSingleAdUnit;
        this.log = log;

        usageLogger = AppLogger.getInstance().getAnalytics();

        setRetryDelaySeconds(DEFAULT_RETRY_DELAY_SECONDS);
        setTimeoutSeconds(DEFAULT_TIMEOUT_SECONDS);
        setExpireSeconds(DEFAULT_EXPIRE_SECONDS);

        startLoadingAdAction = new LoadAdsPendingAction("startLoading");
        expireCurrentAdAction = new ExpireCurrentPendingAction("expireCurrent");
        loadTimeoutAction = new LoadAdTimeoutPendingAction("loadTimeout");
    }

    private void cancelPendingAction() {
        if (pendingAction != null) {
            executionContext.cancelAction(pendingAction);
            pendingAction = null;
        }
    }

    /**
     * Detaching the listener stops late callbacks from the discarded unit from reaching this
     * dispatcher.
     */
    private void clearExpiredAd() {
        if (expiredAdUnit != null) {
            expiredAdUnit.setAdUnitListener(null);
            expiredAdUnit = null;
        }
    }

    private TAdUnit createAdUnit() {
        return adUnitFactory.create();
    }

    private TAdUnit createStaticAdUnit() {
        return adUnitFactory.createStatic();
    }

    /**
     * If the older expired ad is on screen, the newly expired unit is not moved. It stays in
     * adUnit and the following loadAd destroys it, except in single-unit mode. Otherwise it is
     * marked expired and kept as the fallback. Either way a new load starts.
     */
    private void expireAd() {
        if (expiredAdUnit != null && expiredAdUnit.isActive()) {
            log.warn("Currently loaded ad expired while displaying previous expired ad... discarding it.");
        } else {
            adUnit.expire();
            expiredAdUnit = adUnit;
            adUnit = null;
        }
        loadAd();
    }

    /**
     * Reloads only if the unit has made no progress recently, judged by its heartbeat. With
     * timeoutSeconds 30, the threshold is (30 - 5) * 1000 = 25000 ms. A heartbeat 26000 ms old
     * triggers a reload. A heartbeat 10000 ms old instead re-arms the check after 30 - 10 = 20
     * seconds.
     */
    private void loadAdTimeout() {
        int timeSinceLastHeartbeatMilliseconds = adUnit.getTimeSinceLastHeartbeatMilliseconds();

        if (timeSinceLastHeartbeatMilliseconds > ((timeoutSeconds - TIMEOUT_SLOP_SECONDS) * 1000)) {
            log.warn("Timed out attempting to load ad for %s (%08X)", adUnit.getName(), adUnit.hashCode());
            loadAd();
        } else {
            int delay = timeoutSeconds - (timeSinceLastHeartbeatMilliseconds / 1000);
            schedulePendingAction(loadTimeoutAction, delay);
        }
    }

    /**
     * Seconds are converted to milliseconds and truncated, so 1.5 becomes 1500 ms. When paused,
     * nothing reaches the executor and only the latest request is kept as savedAction.
     */
    private void schedulePendingAction(PendingAction action, float delayInSeconds) {
        cancelPendingAction();
        int delay = (int) (delayInSeconds * 1000f);

        if (isPaused) {
            savedAction = action;
            savedActionTargetExecutionTimeMillis = Clock.currentMillis() + delay;
        } else {
            pendingAction = action;
            executionContext.invokeDelayed(action, delay);
        }
    }

    protected AdInfo createAdInfoFromAdUnit(TAdUnit adUnit) {
        return new AdInfo(adUnit);
    }

    protected abstract IAdDiagnostics.AdType getAdType();

    /**
     * A loaded static unit counts as loaded even when no fresh or fallback ad exists.
     */
    public boolean isAdLoaded() {
        return adLoaded || (staticAdUnit != null && staticAdUnit.isAdLoaded());
    }

    public boolean isPaused() {
        return isPaused;
    }

    /**
     * While paused, the load is deferred 1 second via savedAction, so it actually runs about a
     * second after resume.
     */
    protected void loadAd() {
        if (isPaused) {
            schedulePendingAction(startLoadingAdAction, 1);
            return;
        }
        adDiagnostics.beginPreparingAd(getAdType());

        if (staticAdUnit == null) {
            staticAdUnit = createStaticAdUnit();

            if (staticAdUnit != null) {
                staticAdUnit.setAdUnitListener(new StaticAdUnitListener());
                staticAdUnit.loadAd();
            }
        }

        // An existing expired fallback keeps the dispatcher reporting loaded while the new request
        // is in flight.
        adLoaded = expiredAdUnit != null;
        cancelPendingAction();
        if (adUnit != null && adUnit.isActive()) {
            log.debug("Attempting to load next Ad while previous is being displayed!");
        }

        // Outside single-unit mode, the old unit is detached and destroyed so that a new factory
        // unit makes each request. In single-unit mode the same unit is asked to load again.
        if (!useSingleAdUnit && adUnit != null) {
            adUnit.setAdUnitListener(null);
            adUnit.destroyAd();
            adUnit = null;
        }

        if (adUnit == null) {
            adUnit = createAdUnit();
            adUnit.setAdUnitListener(this);
        }

        // The timeout is armed before the request starts, and onLoad, onError or onDisplay cancels
        // it.
        schedulePendingAction(loadTimeoutAction, timeoutSeconds);
        loadAdRequestTime = Clock.currentMillis();
        adUnit.loadAd();
    }

    /**
     * Relays the dismissal to the unit's show listener only if the unit was marked active by
     * showAd.
     */
    @Override
    public void onDismiss(TAdUnit sender) {
        currentAdUnit = null;
        adLoaded = false;
        if (!sender.isActive()) {
            log.debug("Ad being dismissed with no listener attached");
        } else {
            sender.onDismiss(createAdInfoFromAdUnit(sender));
        }
        // With no fallback, a new load starts in 1 second. With a fallback, the fallback is
        // dropped and the loaded flag is recomputed from the current unit, without starting a
        // load.
        if (expiredAdUnit == null) {
            schedulePendingAction(startLoadingAdAction, 1);
        } else {
            clearExpiredAd();
            adLoaded = adUnit != null && adUnit.isAdLoaded();
        }
    }

    @Override
    public void onDisplay(TAdUnit sender) {
        // Displaying the current unit cancels any pending timeout or expiry timer, so an ad on
        // screen is not expired by the timer.
        if (sender == adUnit) {
            cancelPendingAction();
        }

        if (!sender.isActive()) {
            log.debug("Ad being displayed with no listener attached");
        } else {
            sender.onDisplay(createAdInfoFromAdUnit(sender));
        }
    }

    @Override
    public void onError(TAdUnit sender, AdError error) {
        if (currentAdUnit == sender) {
            currentAdUnit = null;
        }
        usageLogger.log(String.format("%s.onError: %s", new Object[]{getClass().getSimpleName(), error.getMessage()}));
        String mediatedAdName = sender.getMediatedAdName();

        if (!sender.isActive()) {
            log.error("Error in ad '%s' (%08X)", mediatedAdName, sender.hashCode());
        } else {
            sender.onError(error.getMessage(), createAdInfoFromAdUnit(sender));
        }

        // Whatever the failing unit, a retry load is scheduled after retryDelaySeconds, replacing
        // any pending timer.
        cancelPendingAction();
        schedulePendingAction(startLoadingAdAction, retryDelaySeconds);

        // A no-fill reply that arrives quickly is recorded as throttling. For a request made at t
        // and a NO_FILL at t + 400 ms, 400 < 750, so the error is stored as AD_THROTTLED. At t +
        // 900 ms it stays NO_FILL.
        boolean noInventoryIsNowAdsThrottling = error == AdError.NO_FILL
                && (Clock.currentMillis() - loadAdRequestTime) < 750;
        lastAdRequestError = new DetailedError(mediatedAdName, noInventoryIsNowAdsThrottling ? AdError.AD_THROTTLED :
                error);
    }

    /**
     * The loaded time feeds isExpired in resume. The fallback is cleared unless it is on screen.
     * An expiry timer is armed only when expireSeconds is positive and single-unit mode is off.
     */
    @Override
    public void onLoad(TAdUnit sender) {
        sender.setAdLoadedTime(Clock.currentMillis());
        cancelPendingAction();
        if (expiredAdUnit != null && expiredAdUnit.isActive()) {
            log.warn("Received new ad while displaying expired ad.");
        } else {
            clearExpiredAd();
        }
        if (expireSeconds > 0 && !useSingleAdUnit) {
            schedulePendingAction(expireCurrentAdAction, expireSeconds);
        }
        adLoaded = true;
        lastAdRequestError = null;

        if (adLoadedListener != null) {
            adLoadedListener.onAdLoaded();
        }
    }

    /**
     * Only sets the flag. An action already on the executor still fires, and loadAd, the timeout
     * check and the retry then defer themselves through savedAction.
     */
    public void pause() {
        usageLogger.log(String.format("%s.pause", new Object[]{getClass().getSimpleName()}));
        log.info("AdsDispatcher.pause");
        isPaused = true;
    }

    public void resume() {
        usageLogger.log(String.format("%s.resume", new Object[]{getClass().getSimpleName()}));
        log.info("AdsDispatcher.resume");
        isPaused = false;

        // The fallback is dropped without detaching its listener when it was loaded more than
        // 43200 seconds ago.
        if (expiredAdUnit != null && expiredAdUnit.isExpired(DEFAULT_BACKGROUND_EXPIRE_SECONDS)) {
            expiredAdUnit = null;
        }

        if (savedAction != null) {
            // The remaining delay is clamped at 0. A target 3000 ms in the future resumes after 3
            // seconds, while a passed target runs immediately.
            float delay = (savedActionTargetExecutionTimeMillis - Clock.currentMillis()) / 1000f;
            delay = Math.max(0, delay);

            schedulePendingAction(savedAction, delay);
            savedAction = null;
        }
    }

    public void setAdLoadedListener(IAdLoadedListener adLoadedListener) {
        this.adLoadedListener = adLoadedListener;
    }

    /**
     * Zero maps to the default, so only a negative value reaches onLoad's check and disables
     * expiry. The same zero-means-default rule applies to the other two setters.
     */
    public void setExpireSeconds(int expireSeconds) {
        this.expireSeconds = expireSeconds == 0 ? DEFAULT_EXPIRE_SECONDS : expireSeconds;
    }

    public void setRetryDelaySeconds(int retryDelaySeconds) {
        this.retryDelaySeconds = retryDelaySeconds == 0 ? DEFAULT_RETRY_DELAY_SECONDS : retryDelaySeconds;
    }

    public void setTimeoutSeconds(int timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds == 0 ? DEFAULT_TIMEOUT_SECONDS : timeoutSeconds;
    }

    /**
     * Candidates are tried in a fixed order: fresh unit, expired fallback, static unit. A unit
     * already marked active rejects a second caller instead of being shown twice. Only the fresh
     * unit is recorded in currentAdUnit.
     */
    public void showAd(OnAdShowListener listener) {
        if (listener == null) {
            throw new NullPointerException("Listener cannot be null");
        }

        if (adUnit != null && adUnit.isAdLoaded()) {
            if (adUnit.isActive()) {
                log.debug("Another caller is attempting to show the same ad!");
                listener.onError("Ad is already being shown", createAdInfoFromAdUnit(adUnit));

                return;
            }
            usageLogger.log(String.format("%s.showAd(%s)", new Object[]{getClass().getSimpleName(), adUnit.getMediatedAdName()}));
            currentAdUnit = adUnit;
            adUnit.setAdShowListener(listener);
            adUnit.showAd();
            return;
        }

        if (expiredAdUnit != null) {

            if (expiredAdUnit.isActive()) {
                log.debug("Another caller is attempting to show the same (expired) ad!");
                listener.onError("Ad is already being shown", createAdInfoFromAdUnit(expiredAdUnit));
                return;
            }

            usageLogger.log(String.format("%s.showExpiredAd(%s)", new Object[]{getClass().getSimpleName(), expiredAdUnit.getMediatedAdName()}));
            log.warn("Showing expired ad (still loading new one)");
            expiredAdUnit.setAdShowListener(listener);
            expiredAdUnit.showAd();
            return;
        }

        if (staticAdUnit != null && staticAdUnit.isAdLoaded()) {
            if (staticAdUnit.isActive()) {
                log.debug("Another caller is attempting to show the same (expired) ad!");
                listener.onError("Ad is already being shown", createAdInfoFromAdUnit(staticAdUnit));
                return;
            }

            usageLogger.log(String.format("%s.showStaticAd(%s)", new Object[]{getClass().getSimpleName(), staticAdUnit.getName()}));
            staticAdUnit.setAdShowListener(listener);
            staticAdUnit.showAd();
            return;
        }

        // With no showable ad, the listener receives the last load error, or an info built from
        // the current unit when no error has occurred yet.
        if (lastAdRequestError != null) {
            listener.onError("Ad is not loaded yet (" + lastAdRequestError.getError().getMessage() + ")",
                    new AdInfo(lastAdRequestError.getAdUnitName(), false, 0));
        } else {
            listener.onError("Ad is not loaded yet (no errors yet)", adUnit != null ? createAdInfoFromAdUnit(adUnit) : AdInfo.EmptyInfo);
        }
    }

    public void start() {
        loadAd();
    }

    private class ExpireCurrentPendingAction extends PendingAction {

        ExpireCurrentPendingAction(String name) {
            super(name);
        }

        @Override
        public void Invoke() {
            expireAd();
        }
    }

    private class LoadAdsPendingAction extends PendingAction {

        LoadAdsPendingAction(String name) {
            super(name);
        }

        @Override
        public void Invoke() {
            loadAd();
        }
    }

    private class LoadAdTimeoutPendingAction extends PendingAction {

        LoadAdTimeoutPendingAction(String name) {
            super(name);
        }

        @Override
        public void Invoke() {
            loadAdTimeout();
        }
    }

    /**
     * An executor Action carrying a name. The three instances made in the constructor are reused
     * for every scheduling.
     */
    private static abstract class PendingAction extends Action {

        private final String actionName;

        PendingAction(String name) {
            actionName = name;
        }

        public String getName() {
            return actionName;
        }
    }

    /**
     * Relays display, dismiss and error for the static unit straight to its show listener. Its
     * load is ignored, so static units never touch adLoaded, the timers or lastAdRequestError.
     */
    private class StaticAdUnitListener implements AdUnitListener<TAdUnit> {

        public void onDismiss( TAdUnit adUnit) {
            adUnit.onDismiss(createAdInfoFromAdUnit(adUnit));
        }

        public void onDisplay( TAdUnit adUnit) {
            adUnit.onDisplay(createAdInfoFromAdUnit(adUnit));
        }

        public void onError( TAdUnit adUnit,  AdError error) {
            adUnit.onError(error.getMessage(), createAdInfoFromAdUnit(adUnit));
        }

        public void onLoad( TAdUnit adUnit) {
        }
    }

}
