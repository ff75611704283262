/*
 * Checks ProviderRegistry's one-time ad initialization under Robolectric with the main looper
 * paused. The test installs a silent AppLogger and a usage logger that records event names and
 * exception messages into analytics. It registers one initializer that suspends forever and one
 * that returns at once, calls initialize, and pumps the main looper until the completion callback
 * has fired. The calls list records which thread each initializer ran on and the flag it saw. A
 * second initialize call then shows that only the completion runs.
 */
package com.zenrolio.foundation.android.advertising.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import app.usage.Event;
import app.usage.NullUsageLogger;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.DelayKt;
import o8.AdsInitialization;
import platform.AppLogger;

@RunWith(RobolectricTestRunner.class)
// Drives the main looper itself, so it runs paused.
@LooperMode(LooperMode.Mode.PAUSED)
public class ProviderRegistryTest {

    /**
     * Written from the background initializer as well as from the main thread, so thread-safe
     * copy-on-write lists are used.
     */
    private final List<String> calls = new CopyOnWriteArrayList<>();
    private final List<String> analytics = new CopyOnWriteArrayList<>();

    /**
     * Tags a call by comparing the current thread's looper with the main looper; a thread with no
     * looper at all reports "background".
     */
    private static String thread() {
        return Looper.myLooper() == Looper.getMainLooper() ? "main" : "background";
    }

    /**
     * With the looper paused, posted main-thread work runs only when idle() is called, so this
     * loop pumps it every 20 ms until count reaches expected or 20 s pass. The budget outlasts the
     * initializer timeout. On running out it returns quietly and the caller's assertEquals reports
     * the shortfall.
     */
    private static void idleUntil(AtomicInteger count, int expected) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (count.get() < expected && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * There is one run per process: a background initializer that never finishes is cut off
     * after 10 s, the next one still runs on the main thread, the listeners hear the retry flag and
     * the caller's completion runs; a later call only completes.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void runsInitializersInOrderPastATimeoutAndCompletesOnce() throws Exception {
        AppLogger.initialize(new AppLogger() {
            @Override public void log(String tag, String context, String level, String message, Object... args) { }
            @Override public String getDeviceModel() { return "test"; }
            @Override public boolean isMainThread() { return Looper.myLooper() == Looper.getMainLooper(); }
            @Override public boolean isDebug() { return false; }
        });
        AppLogger.setLogger(new NullUsageLogger() {
            @Override protected void dispatchEvent(Event event) { analytics.add(event.getName()); }
            @Override public void logException(Throwable exception) { analytics.add(exception.getMessage()); }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ProviderRegistry.addInitializer(true, (a, isSplash, continuation) -> {
            calls.add("stuck on " + thread());
            // awaitCancellation suspends until its coroutine is cancelled, so this initializer can
            // only end by being cut off. The raw Continuation cast is why the test suppresses
            // unchecked warnings.
            return DelayKt.awaitCancellation((Continuation) continuation);
        });
        ProviderRegistry.addInitializer(false, (a, isSplash, continuation) -> {
            // The assertion expects this lambda to see true here, the same value passed to
            // initialize below, giving "retry true".
            calls.add("quick on " + thread() + ", retry " + isSplash);
            return Unit.INSTANCE;
        });
        // The expected list puts this listener's entry after both initializers, with the flag
        // false.
        ProviderRegistry.addInitializationListener(flag -> calls.add("listener " + flag));

        AtomicInteger completions = new AtomicInteger();
        ProviderRegistry.initialize(activity, true, completions::incrementAndGet);
        idleUntil(completions, 1);

        assertEquals(1, completions.get());
        // Order matters: the stuck initializer starts on the background thread, the quick one
        // follows on main, and the listener comes last.
        assertEquals(List.of("stuck on background", "quick on main, retry true", "listener false"), calls);
        assertTrue(AdsInitialization.isCompleted());
        // The timeout report is the first analytics entry and AdsInitialize the second, so the
        // timeout is logged before the run's event.
        assertTrue(analytics.get(0).startsWith("Timed out initializing "));
        assertEquals("AdsInitialize", analytics.get(1));

        // Initializers added later are not run by a second call, which only completes.
        ProviderRegistry.addInitializer(false, (a, isSplash, continuation) -> {
            calls.add("late");
            return Unit.INSTANCE;
        });
        ProviderRegistry.initialize(activity, false, completions::incrementAndGet);
        idleUntil(completions, 2);
        assertEquals(2, completions.get());
        assertFalse(calls.contains("late"));
    }
}
