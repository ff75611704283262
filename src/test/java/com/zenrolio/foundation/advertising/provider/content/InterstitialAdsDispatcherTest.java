/*
 * Builds an InterstitialAdsDispatcher over a factory of test units whose load answers at once,
 * with an ad or with no fill. Listener callbacks are recorded as strings. Every unit the factory
 * makes is kept, so the unit count shows how many loads the dispatcher began. The scheduler runs
 * on the paused main looper, so delayed retries and reloads happen only when the test advances the
 * clock. Before each test, AppLogger is given a silent logger that always reports being on the
 * main thread.
 */
package com.zenrolio.foundation.advertising.provider.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import com.zenrolio.foundation.advertising.mediation.IAdDiagnostics;
import com.zenrolio.foundation.android.advertising.provider.AdExecutionContext;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import app.android.MainLooperScheduler;
import logging.LogFactory;
import platform.AppLogger;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
// Drives the main looper's clock itself, so it runs paused.
@LooperMode(LooperMode.Mode.PAUSED)
public class InterstitialAdsDispatcherTest {

    /** An interstitial whose network answers at once: with an ad, or with no fill. */
    private static final class Unit extends InterstitialAdUnit {
        final boolean fills;
        /**
         * Counts internalShowAd calls, including shows that go on to fail.
         */
        int shows;
        /** The network reports, as its own callback later, that the ad could not be shown. */
        boolean showFails;
        /**
         * Set only by internalLoadAd and cleared by destroyAd.
         */
        private boolean loaded;

        Unit(AdExecutionContext context, boolean fills) {
            super(LogFactory.getLog("test"), context);
            this.fills = fills;
        }

        @Override public boolean isAdLoaded() { return loaded; }
        @Override public void destroyAd() { loaded = false; }
        @Override public String getName() { return "TestNetwork"; }

        @Override protected void internalLoadAd() {
            // The loaded flag is set before notifying, so isAdLoaded is already true when the
            // dispatcher reacts to the load.
            loaded = fills;
            if (fills) notifyLoaded(); else notifyFailed(AdError.NO_FILL);
        }

        @Override protected void internalShowAd() {
            shows++;
            // Posting delivers the failure after internalShowAd returns, and only when the test
            // idles the looper.
            if (showFails) new Handler(Looper.getMainLooper()).post(() -> notifyFailed(AdError.INTERNAL_ERROR));
            else notifyDisplayed();
        }
    }

    private final List<String> events = new ArrayList<>();
    private final List<Unit> units = new ArrayList<>();
    /**
     * Records callbacks in order: display and dismiss with the unit's name, errors with their
     * message.
     */
    private final OnAdShowListener listener = new OnAdShowListener() {
        @Override public void onDisplay(AdInfo info) { events.add("display " + info.getName()); }
        @Override public void onDismiss(AdInfo info) { events.add("dismiss " + info.getName()); }
        @Override public void onError(String message, AdInfo info) { events.add("error " + message); }
    };
    private MainLooperScheduler scheduler;

    @Before
    public void setUp() {
        AppLogger.initialize(new AppLogger() {
            @Override public void log(String tag, String context, String level, String message, Object... args) { }
            @Override public String getDeviceModel() { return "test"; }
            // Reporting the main thread lets thread checks pass, since the tests call everything
            // from the test thread.
            @Override public boolean isMainThread() { return true; }
            @Override public boolean isDebug() { return false; }
        });
        // Shared by the dispatcher and every unit's context, so all their timers run on the one
        // main looper.
        scheduler = new MainLooperScheduler();
    }

    private InterstitialAdsDispatcher dispatcher(boolean fills) {
        AdExecutionContext context = new AdExecutionContext(scheduler);
        ContentAdUnitFactory<InterstitialAdUnit> factory = new ContentAdUnitFactory<InterstitialAdUnit>() {
            @Override public InterstitialAdUnit create() {
                Unit unit = new Unit(context, fills);
                units.add(unit);
                return unit;
            }
            // These tests never ask for a static unit.
            @Override public InterstitialAdUnit createStatic() { return null; }
        };
        // The diagnostics ignore every status, so only the listener and the units show what
        // happened.
        return new InterstitialAdsDispatcher(factory, scheduler, new IAdDiagnostics() {
            @Override public void beginPreparingAd(AdType adType) { }
            @Override public void setAdProviderFailedStatus(AdType adType, String name, String status) { }
            @Override public void setAdProviderStatus(AdType adType, String name, String id, String status) { }
            @Override public void setAdSearchStatus(AdType adType, String adUnitId, String status) { }
            @Override public void setAdSequencerStatus(AdType adType, String status) { }
            @Override public void setCurrentlyDisplayingAd(AdType adType, String name, String id) { }
        });
    }

    @Test
    public void noFillLeavesNoInterstitialAndShowReportsTheError() {
        InterstitialAdsDispatcher dispatcher = dispatcher(false);
        // start loads at once: unit 0 answers with no fill before start returns.
        dispatcher.start();

        assertFalse(dispatcher.isAdLoaded());
        dispatcher.showAd(listener);
        // A no-fill answer within 750 ms of the request counts as throttling.
        assertEquals(List.of("error Ad is not loaded yet (Ad throttled)"), events);
        // The no-loaded error is reported without calling the unit's show.
        assertEquals(0, units.get(0).shows);

        // The retry comes 15 s later, with a fresh ad unit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        // The second unit is the retry, made once the clock reaches 15 s. It also gets no fill.
        assertEquals(2, units.size());
        assertFalse(dispatcher.isAdLoaded());
    }

    @Test
    public void loadedInterstitialIsShownOnceAndReloadedAfterDismiss() {
        InterstitialAdsDispatcher dispatcher = dispatcher(true);
        dispatcher.start();
        // True right after start, because the unit fills at once.
        assertTrue(dispatcher.isAdLoaded());

        dispatcher.showAd(listener);
        // The second call comes while the first ad is still showing, so it is refused with an
        // error and the unit is shown once.
        dispatcher.showAd(listener);
        assertEquals(1, units.get(0).shows);
        assertEquals(List.of("display TestNetwork", "error Ad is already being shown"), events);

        // The test plays the network closing the ad.
        units.get(0).notifyDismissed();
        // After dismissal no ad counts as loaded until the reload runs.
        assertFalse(dispatcher.isAdLoaded());
        assertEquals("dismiss TestNetwork", events.get(2));
        // Within one second the reload makes a second unit, which fills at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, units.size());
        assertTrue(dispatcher.isAdLoaded());
    }

    @Test
    public void anAdThatFailsToShowIsReplacedAfterTheRetryDelay() {
        InterstitialAdsDispatcher dispatcher = dispatcher(true);
        dispatcher.start();
        // Set after start, so the first load still succeeds and only the show fails.
        units.get(0).showFails = true;

        dispatcher.showAd(listener);
        // The failed show's display timeout goes with it, so it cannot push the retry back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        // Only the error reaches the listener; no display is reported.
        assertEquals(List.of("error Internal error"), events);
        // By 15 s the failed ad has been replaced with a second unit.
        assertEquals(2, units.size());
    }

    @Test
    public void pausedDispatcherLoadsOnlyAfterResume() {
        InterstitialAdsDispatcher dispatcher = dispatcher(true);
        // Pausing before start holds back the first load.
        dispatcher.pause();
        dispatcher.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // No unit is made in 5 s while paused.
        assertTrue(units.isEmpty());

        // The load deferred while paused is due one second after it was asked for.
        dispatcher.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, units.size());
        assertTrue(dispatcher.isAdLoaded());
    }
}
