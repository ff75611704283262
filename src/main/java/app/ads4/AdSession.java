/*
 * Connects an ad service to an AdContainer and to the display lifecycle. The constructor builds a
 * child service registry, resolves the AdService from it and registers the session as its
 * diagnostics listener. configureAds places and sizes the container and then loads ads, deferring
 * the first load until the looper is idle. updateDisplayState resumes or pauses ads through a
 * control site shared by all sessions, and destroy tears the ads down and unregisters the
 * listener.
 */
package app.ads4;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import com.zenrolio.foundation.advertising.AdControlSite;
import com.zenrolio.foundation.advertising.IAdHost;
import com.zenrolio.foundation.advertising.LoggingAdControlSite;
import com.zenrolio.foundation.advertising.location.ILocationProvider;
import com.zenrolio.foundation.advertising.location.NullLocationProvider;
import com.zenrolio.foundation.advertising.mediation.IAdDiagnostics;
import com.zenrolio.foundation.advertising.mediation.IAdUsageLogger;
import com.zenrolio.foundation.advertising.mediation.SimpleAdUsageLogger;
import com.zenrolio.foundation.advertising.settings.IAdConfiguration;

import app.actions.Action;
import app.android.LooperActionScheduler;
import app.application.AppLogger;
import app.banner.BannerConfiguration;
import app.billing.PurchaseCallback;
import app.billing.PurchaseObserver;
import app.locator.ServiceLocator;
import app.logging.Log2;
import app.logging.LogFactory;
import app.mediation.AdService;
import app.placement.AdPlacement;
import app.purchase.StoreObserver;
import app.registry.ServiceRegistry;
import app.services.ServiceBuilder;

public abstract class AdSession implements IAdDiagnostics {
    private static final Log2 log = LogFactory.getLog("ZenrolioAds");
    /**
     * Static, so every AdSession in the process shares this control site and whichever host is set
     * on it.
     */
    private static final AdControlSite controlSite = new LoggingAdControlSite();
    private final AdService adService;
    private final IAdHost adHost;
    private final LooperActionScheduler idleScheduler;
    private final AdContainer container;
    /**
     * Set only inside the idle action, so it turns true once the first deferred loadAds has run.
     */
    private boolean initialized;
    private boolean backgroundApplied;

    /**
     * Called from the constructor through buildServiceContainer, so an override runs before the
     * subclass's own fields are initialised.
     */
    protected ILocationProvider createLocationProvider() {
        return new NullLocationProvider();
    }

    public AdSession(Activity activity, Class<? extends IAdConfiguration> adConfiguration, StoreObserver storeObserver, BannerConfiguration bannerConfig, AdContainer container) {
        log.debug("constructor");
        this.container = container;

        ServiceLocator serviceLocator = buildServiceContainer(activity, adConfiguration, storeObserver, bannerConfig);
        adService = serviceLocator.get(AdService.class);
        adService.addDiagnosticsListener(this);
        // The service itself is the ad host, so pause, resume and destroy calls reach the same
        // object.
        adHost = adService;
        idleScheduler = serviceLocator.resolve(LooperActionScheduler.class);
    }

    private void showAds() {
        log.debug("activate");
        controlSite.setAdHost(adHost);
        controlSite.resumeAds();
    }

    private ServiceLocator buildServiceContainer(
            Activity activity,
            Class<? extends IAdConfiguration> adConfiguration,
            StoreObserver storeObserver,
            BannerConfiguration bannerConfig) {
        // Creates a new root with a child scope named "Ads"; everything registered below is
        // resolved through the returned locator.
        ServiceRegistry reg = new ServiceBuilder(null).getRoot().createChild("Ads");

        reg.register(Activity.class).toInstance(activity);
        // The activity is registered both as Activity and as Context, so either dependency
        // receives the same instance.
        reg.register(Context.class).toInstance(activity);
        reg.register(IAdConfiguration.class).toType(adConfiguration);
        reg.register(StoreObserver.class).toInstance(storeObserver);
        // Both purchase interfaces forward to the StoreObserver registration, so they resolve to
        // the same storeObserver.
        reg.register(PurchaseObserver.class).toService(StoreObserver.class);
        reg.register(PurchaseCallback.class).toService(StoreObserver.class);
        reg.register(BannerConfiguration.class).toInstance(bannerConfig);
        reg.register(IAdUsageLogger.class).toType(SimpleAdUsageLogger.class);
        reg.register(ILocationProvider.class).toInstance(createLocationProvider());
        return reg.build();
    }

    private void hideAds() {
        log.debug("deactivate");

        // Clears the shared control site only when it holds this session's host. If another
        // session's host is there, that host keeps running and this host is paused directly.
        if (controlSite.containsSameAdHost(adHost)) {
            controlSite.pauseAds();
            controlSite.setAdHost(null);
        } else {
            adHost.pauseAds();
        }
    }

    private void initializeWhenIdle() {
        log.debug("initializeOnIdle");
        idleScheduler.postWhenIdle(new Action() {
            @Override
            public void Invoke() {
                // Until this runs, initialized stays false, so a second configureAds before the
                // looper is idle posts another idle action.
                initialized = true;
                adService.loadAds();
            }
        });

        // Diagnostics are switched on at once, not deferred to idle.
        if (AppLogger.getInstance().isEnabled()) {
            adService.enableDiagnostics();
        }
    }

    public void configureContainer(AdPlacement placement) {
        log.debug("configureAdContainer");

        // The placement is set before the height and the ad view are read, so both reflect it.
        adService.setPlacement(placement);
        int height = adService.getAdHeight();

        // The ad view is attached only once. configureHeight throws when the container is not
        // attached, so this must come first.
        if (!container.isAttached()) {
            container.attachAdView(adService.getAdView());
        }

        container.configureHeight(height);
    }

    public void configureAds(AdPlacement placement) {
        log.debug("configureAds");
        configureContainer(placement);

        if (!initialized) {
            initializeWhenIdle();
        } else {
            adService.loadAds();
        }
    }

    public void destroy() {
        log.debug("destroy");
        // Leaves the shared control site untouched; only hideAds removes this host from it.
        adHost.destroyAds();
        adService.removeDiagnosticsListener(this);
    }

    public void updateDisplayState(boolean display) {
        log.debug("updateAdDisplayState");
        if (display) {
            showAds();
        } else {
            hideAds();
        }
    }

    @Override
    public void setCurrentlyDisplayingAd(IAdDiagnostics.AdType adType, String providerName, String state) {
        // Runs for every displayed ad, but the flag limits the black background to the first one.
        if (!backgroundApplied) {
            container.setAdBackgroundColor(Color.BLACK);
            backgroundApplied = true;
        }
    }

    /**
     * The remaining diagnostics callbacks do nothing here.
     */
    @Override
    public void beginPreparingAd(IAdDiagnostics.AdType adType) {
    }

    @Override
    public void setAdSearchStatus(IAdDiagnostics.AdType adType, String providerName, String state) {
    }

    @Override
    public void setAdSequencerStatus(IAdDiagnostics.AdType adType, String state) {
    }

    @Override
    public void setAdProviderStatus(IAdDiagnostics.AdType adType, String adUnitId, String state, String providerName) {
    }

    @Override
    public void setAdProviderFailedStatus(IAdDiagnostics.AdType adType, String adUnitId, String providerName) {
    }
}
