/*
 * Decides whether an Intent may be used to start an activity, blocking starts that come outside a
 * grace period after a user interaction unless a filter or an explicit extra allows them. One
 * lazily created instance holds the on/off switch and an ordered list of IntentPolicy filters,
 * while the interaction time and grace period are static and set by the two mark methods.
 * shouldAllow and areAllAllowed both go through isStartAllowed, which logs each blocked start and,
 * when AppLogger is enabled, posts a toast to the main thread.
 */
package com.zenrolio.foundation.android;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Toast;

import logging.LogFactory;
import logging.Logger;

import platform.AppLogger;

import java.util.ArrayList;

public class UnwantedStartActivityDetector {
    /**
     * Stays zero until a mark method runs, and isStartAllowed reports that case as "no user
     * interaction".
     */
    private static long lastInteractionTime;
    private static long interactionGracePeriod;
    private static final Logger log = LogFactory.getLogger("UnwantedStartActivityDetector");
    private static UnwantedStartActivityDetector instance = null;
    private boolean disabled;
    /**
     * Filters are checked in insertion order: the two built-in filters come first and addFilter
     * appends after them.
     */
    private final ArrayList<IntentPolicy> filters = new ArrayList<>();

    private UnwantedStartActivityDetector() {
        filters.add(UnwantedStartActivityDetector::isFrameworkComponent);
        filters.add(UnwantedStartActivityDetector::isSameAppComponent);
    }

    public static UnwantedStartActivityDetector getInstance() {
        if (instance == null) {
            instance = new UnwantedStartActivityDetector();
        }

        return instance;
    }

    /**
     * A null intent gives false, and disabled detection or the allow_start_activity extra gives
     * true. For example, markShortInteraction at 5000 ms elapsed allows a start at 12000 ms (5000
     * + 10000 > 12000). A start at 16000 ms falls through to the filters and, if none accepts it,
     * is logged as "11000ms since last user interaction".
     */
    private boolean isStartAllowed(Intent intent) {
        boolean isAllowed = false;
        if (intent == null) {
            log.log("Received NULL intent!");
            return false;
        }
        if (!disabled && !intent.getBooleanExtra("allow_start_activity", false)) {
            // Starts shortly after a user interaction are always allowed
            if (lastInteractionTime + interactionGracePeriod > SystemClock.elapsedRealtime()) {
                isAllowed = true;
            }
            if (isAllowed) {
                return true;
            }

            for (IntentPolicy f : filters) {
                try {
                    // A throwing filter leaves isAllowed false, so checking continues with the
                    // next filter.
                    isAllowed = f.shouldAllow(intent);
                } catch (Exception e) {
                    log.error("Failed checking whitelist filter for intent: " + intent, e);
                }

                if (isAllowed) {
                    break;
                }
            }

            if (!isAllowed) {
                String reason;
                if (lastInteractionTime == 0L) {
                    reason = "no user interaction";
                } else {
                    reason = SystemClock.elapsedRealtime() - lastInteractionTime + "ms since last user interaction";
                }

                log.logFormat("Starting intent blocked (%s).\nIntent: %s", reason, intent.toString());
                if (AppLogger.getInstance().isEnabled()) {
                    (new Handler(Looper.getMainLooper())).post(() -> {
                        showBlockedToast(intent);
                    });
                }
            }

            return isAllowed;
        }
        return true;
    }

    private static void showBlockedToast(Intent intent) {
        Toast.makeText(ApplicationDelegateBase.getInstance(), "Starting intent blocked.\nIntent: " + intent, Toast.LENGTH_LONG).show();
    }

    private static boolean isFrameworkComponent(Intent intent) {
        ComponentName component = intent.getComponent();
        return component != null && component.getClassName().startsWith("com.zenrolio.foundation.android");
    }

    /**
     * Allows components whose class name starts with the application class's canonical name, cut
     * at that name's last index of char code 46. If that character is absent, substring throws,
     * and isStartAllowed logs the exception and moves on to the next filter.
     */
    private static boolean isSameAppComponent(Intent intent) {
        String applicationClassName = ApplicationDelegateBase.getInstance().getClass().getCanonicalName();
        ComponentName component = intent.getComponent();
        if (applicationClassName != null && component != null) {
            String applicationPackageName = applicationClassName.substring(0, applicationClassName.lastIndexOf(46));
            return component.getClassName().startsWith(applicationPackageName);
        } else {
            return false;
        }
    }

    public void addFilter(IntentPolicy policy) {
        filters.add(policy);
    }

    /**
     * Stops at the first blocked intent, so later intents are neither checked nor logged; an empty
     * array gives true.
     */
    public boolean areAllAllowed(Intent[] intents) {
        for (Intent i : intents) {
            if (!isStartAllowed(i)) {
                return false;
            }
        }

        return true;
    }

    public boolean shouldAllow(Intent intent) {
        return isStartAllowed(intent);
    }

    public void disableDetection() {
        disabled = true;
    }

    /**
     * Each mark replaces both values, so a short mark after a long one shrinks the window to 10 s
     * from now.
     */
    public void markShortInteraction() {
        lastInteractionTime = SystemClock.elapsedRealtime();
        interactionGracePeriod = 10000L;
    }

    public void markLongInteraction() {
        lastInteractionTime = SystemClock.elapsedRealtime();
        interactionGracePeriod = 40000L;
    }

    public void enableDetection() {
        disabled = false;
    }

    /**
     * Must be applied before the intent is checked; the extra bypasses both the grace period and
     * the filters.
     */
    public void allowStart(Intent intent) {
        intent.putExtra("allow_start_activity", true);
    }
}
