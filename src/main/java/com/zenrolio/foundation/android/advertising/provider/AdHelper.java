/*
 * Static helpers for ad views and ad requests. The view helpers strip focus from ad view trees,
 * tune WebViews inside them, pick a hardware or software layer by API level, size views from an
 * AdSize, and pause or resume nested WebViews. loadAdRequest takes one AdCache through a
 * minimum-version gate. It then reuses a completed or cached request or creates a new one,
 * attaches and starts it, and arms a soft timeout. The nested Version class parses and compares
 * dotted versions for that gate.
 */
package com.zenrolio.foundation.android.advertising.provider;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import app.actions.Action;
import adcache.AdCache;
import adcache.BaseCacheableAdRequest;
import adcache.CacheableAdRequest;
import adcache.CachedAdRequest;
import app.util.StringHelper;
import app.util2.SystemUtils;

import logging.Log2;
import logging.LogFactory;

import com.zenrolio.foundation.advertising.configuration.AdSizeClass;
import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.mediation.AdStatus;
import com.zenrolio.foundation.android.ApplicationDelegateBase;

import geometry.AdSize;

import platform.AppLogger;
import threading.ThreadInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import measure.AdSizeResolver;

public class AdHelper {
    private static final Log2 log = LogFactory.getLog("AdHelper");

    /**
     * API 27 and below get a hardware layer, API 28 gets a software layer, and API 29 or later
     * keeps whatever layer type the view already has.
     */
    public static void setHardwareLayer(View view) {
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion <= 27 /*Build.VERSION_CODES.O_MR1/Android8*/) {
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (sdkVersion == 28 /* Build.VERSION_CODES.P/Android9*/) {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    public static void disableFocusRecursively(View view) {
        view.setFocusable(false);
        view.setFocusableInTouchMode(false);

        // WebView is itself a ViewGroup, so it is tested first; a WebView is configured and its
        // children are not visited.
        if (view instanceof WebView) {
            configureWebView((WebView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int childIndex = 0; childIndex < viewGroup.getChildCount(); childIndex++) {
                disableFocusRecursively(viewGroup.getChildAt(childIndex));
            }
        }
    }

    private static void configureWebView(WebView webview) {
        WebSettings settings = webview.getSettings();

        if (settings != null) {
            settings.setNeedInitialFocus(false);

            // setDatabasePath takes a directory; this is the app-private "databases" dir, which
            // getDir creates if it is absent.
            String databaseDir = webview.getContext().getDir("databases", Context.MODE_PRIVATE).getPath();
            settings.setDatabasePath(databaseDir);
            settings.setRenderPriority(WebSettings.RenderPriority.LOW);
        }

        webview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the WebView's default long-press
                // handling does not run.
                return true;
            }
        });
        webview.setHapticFeedbackEnabled(false);
        AdHelper.setHardwareLayer(webview);
    }

    public static boolean isMainThread() {
        ThreadInfo threadInfo = AppLogger.getThreadInfo();
        // There are three outcomes: true on the main thread, an exception on a thread the logger
        // classes as background, and a logged error with a stack trace plus false on any other
        // thread.
        if (threadInfo.isMainThread()) {
            return true;
        } else if (threadInfo.isBackgroundThread()) {
            throw new UnsupportedOperationException("Expected to be running on main thread!");
        } else {
            log.errorWithCause("Unexpected call on non-main thread!", new Throwable());
            return false;
        }
    }

    /**
     * The largest standard banner size (dp) that fits the area, 320x50 when none does.
     */
    public static AdSize selectAdSize(AdSize area) {
        for (AdSize size : new AdSize[]{AdUnitConfiguration.ADSIZE_728x90, AdUnitConfiguration.ADSIZE_468x60}) {
            if (AdUnitConfiguration.fitsInSpace(size, area)) {
                return size;
            }
        }
        return AdUnitConfiguration.ADSIZE_320x50;
    }

    public static AdSizeClass getAdSizeClass(AdSize adSize) {
        ApplicationDelegateBase app = ApplicationDelegateBase.getInstance();
        // The masked size value is large or xlarge on tablets. A LEADERBOARD also needs the ad to
        // be at least as wide as ADSIZE_728x90, so a narrower ad on a tablet is still a BANNER.
        boolean isTablet = (app.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        return isTablet && adSize.width >= AdUnitConfiguration.ADSIZE_728x90.width ? AdSizeClass.LEADERBOARD : AdSizeClass.BANNER;
    }

    public static <TCacheableAdRequest extends CacheableAdRequest, TCachedAdRequest extends CachedAdRequest> void loadAdRequest(
            Log2 log,
            final AdCache<TCacheableAdRequest, TCachedAdRequest> adCache) {
        // A null or empty minVersion skips the gate. An "r" prefix is stripped and the rest is
        // compared against the fixed 5.63.0 instead of the app's versionName. For "r5.70" that is
        // 5.63.0 against 5.70.0, which compares lower, so the request is skipped as no fill.
        String requestedVersion = adCache.getMinVersion();
        if (!StringHelper.isNullOrEmpty(requestedVersion)) {
            boolean beta = requestedVersion.startsWith("r");
            if (beta) {
                requestedVersion = requestedVersion.substring(1);
            }

            // An unparsable minimum or comparison version only logs an error; the request still
            // goes ahead.
            Version requestedVersionParsed = Version.parse(requestedVersion);
            if (requestedVersionParsed.isValid()) {
                String compareVersion;
                if (beta) {
                    compareVersion = "5.63.0";
                } else {
                    compareVersion = ApplicationDelegateBase.getInstance().getVersionName();
                }
                Version compareVersionParsed = Version.parse(compareVersion);
                if (compareVersionParsed.isValid()) {
                    // Skips only when the compared version is strictly lower. App 5.10.1 against
                    // minimum 5.2 compares minor 10 with 2, so it proceeds; equal versions also
                    // proceed.
                    if (Version.compare(compareVersionParsed, requestedVersionParsed) < 0) {
                        log.warnFormat("Skipping ad request for '%s' because of minVersion %s", adCache.getLabel(), adCache.getMinVersion());
                        adCache.onNoFill();
                        return;
                    }
                } else {
                    log.errorFormat("Invalid comparison version %s", compareVersion);
                }
            } else {
                log.errorFormat("Invalid minimum version %s", adCache.getMinVersion());
            }
        }

        CachedAdRequest request;

        // If there is a previously completed request that is usable for this ad cache,
        // then use that.
        request = adCache.findPreviousCompletedRequest();

        // Otherwise use the 1st cached request.
        if (request == null) {
            request = adCache.findCachedAdRequest();
        } else {
            log.infoFormat("Re-using previously completed request for '%s'", request.getLabel());
        }

        if (request == null) {
            // Create the ad request.
            TCacheableAdRequest cacheableAdRequest = adCache.createCacheableAdRequest();

            // If we were not able to create a request then do not proceed with the ad request.
            if (cacheableAdRequest == null) {
                log.error("Unable to create ad request for " + adCache.getLabel() + "!");
                adCache.onAdapterConfigurationError();
                return;
            } else if (cacheableAdRequest instanceof BaseCacheableAdRequest) {
                // A created request that is a BaseCacheableAdRequest, subclasses included, is
                // reported as no fill and is neither cached nor started.
                adCache.onNoFill();
                return;
            } else {
                // Only a newly created request is cached here; previously completed or already
                // cached requests skip this step.
                request = adCache.cacheAdRequest(cacheableAdRequest);
            }
        }

        // If we get to this point then there should be request to work with.

        ((AdCache) adCache).attachAdRequest(request);

        // Start the request if it hasn't been start yet.
        if (!request.isStarted()) {
            // The status becomes requesting only when this call starts the request; a request that
            // was already started keeps its current status.
            adCache.setCurrentStatus(AdStatus.requesting());
            request.start();
        }

        // A request that has already completed gets no soft timeout. Otherwise handleSoftTimeout
        // runs after getSoftTimeoutSeconds converted to milliseconds, so 10 s becomes 10000 ms.
        if (!request.isCompleted()) {
            adCache.invokeDelayed(new Action() {
                @Override
                public void Invoke() {
                    adCache.handleSoftTimeout();
                }
            }, adCache.getSoftTimeoutSeconds() * 1000);
        }

    }

    public static void applyAdSize(View view, AdSize knownAdSize) {
        // A null size leaves the layout untouched. The size goes through AdSizeResolver and then
        // AdSize.toPixels, and the result replaces any existing layout params with RelativeLayout
        // params.
        if (knownAdSize != null) {
            AdSizeResolver resolver = new AdSizeResolver(view.getContext());
            AdSize pixelSize = resolver.resolve(knownAdSize);
            view.setLayoutParams(new RelativeLayout.LayoutParams(
                    AdSize.toPixels(pixelSize.width),
                    AdSize.toPixels(pixelSize.height)));
        }
    }

    public static void setWebViewsActive(ViewGroup viewGroup, boolean active) {
        // Only descendants are visited: the passed group itself is never paused or resumed, even
        // if it is a WebView. Recursion stops at each WebView.
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof WebView) {
                WebView webView = (WebView) child;
                try {
                    if (active) {
                        webView.onResume();
                    } else {
                        webView.onPause();
                    }
                } catch (NullPointerException ex) {
                    SystemUtils.logError("RD-253", ex);
                }
            } else if (child instanceof ViewGroup) {
                setWebViewsActive((ViewGroup) child, active);
            }
        }
    }

    /**
     * Immutable major.minor.patch triple. INVALID, with major -1, marks unparsable input, and
     * isValid checks only the major part.
     */
    private static class Version {
        //region version parsing
        private final int major;

        private final int minor;

        private final int patch;

        /**
         * Parsed results keyed by the raw input string, including a null key, which maps to
         * INVALID.
         */
        private static volatile Map<String, Version> versionCache;

        private static final Version INVALID = new Version(-1, -1, -1);

        /**
         * Version number pattern.
         */
        private static final Pattern VERSION_PATTERN = Pattern.compile("^(\\d+)(?:\\.(\\d+))?(?:\\.(\\d+))?(?:-.*)?$");

        /**
         * Creates a version object.
         *
         * @param major major version.
         * @param minor minor version.
         * @param patch patch version.
         */
        public Version(int major, int minor, int patch) {
            this.major = major;
            this.minor = minor;
            this.patch = patch;
        }

        private static int compareInts(int term1, int term2) {
            if (term1 < term2) {
                return -1;
            } else if (term1 == term2) {
                return 0;
            } else {
                return 1;
            }
        }

        /**
         * Invalid or null versions sort after valid ones (an invalid lhs gives 1, an invalid rhs
         * gives -1), and two invalid ones are equal. Otherwise major, then minor, then patch
         * decide, so 5.63.0 against 5.70.0 gives -1 at the minor.
         */
        public static int compare(Version lhs, Version rhs) {
            if ((lhs == null || !lhs.isValid())) {
                if (rhs == null || !rhs.isValid()) {
                    return 0;
                }

                return 1;
            } else if (rhs == null || !rhs.isValid()) {
                return -1;
            }

            int major1 = lhs.major;
            int major2 = rhs.major;
            if (major1 != major2) {
                return compareInts(major1, major2);
            }

            int minor1 = lhs.minor;
            int minor2 = rhs.minor;
            if (minor1 != minor2) {
                return compareInts(minor1, minor2);
            }

            int patch1 = lhs.patch;
            int patch2 = rhs.patch;
            if (patch1 != patch2) {
                return compareInts(patch1, patch2);
            }

            return 0;
        }

        static Version parse(String versionString) {
            boolean dirty = false;
            // Each call reads one snapshot of the field. Two concurrent misses may each publish
            // their own copy; the last write wins, and a lost entry is simply parsed again later.
            Map<String, Version> cache = versionCache;
            if (cache == null) {
                cache = new HashMap<>();
                dirty = true;
            }

            Version value = cache.get(versionString);
            if (value == null) {
                value = parseUncached(versionString);
                // Copy-on-write so readers never see a map being modified.
                cache = new HashMap<>(cache);
                cache.put(versionString, value);
                dirty = true;
            }

            if (dirty) {
                versionCache = cache;
            }

            return value;
        }

        private static Version parseUncached(String versionString) {
            if (versionString == null) {
                return INVALID;
            }

            Matcher matcher = VERSION_PATTERN.matcher(versionString);
            if (!matcher.matches()) {
                return INVALID;
            }

            int major = Integer.parseInt(matcher.group(1));
            int minor = matcher.group(2) != null ? Integer.parseInt(matcher.group(2)) : 0;
            int patch = matcher.group(3) != null ? Integer.parseInt(matcher.group(3)) : 0;

            return new Version(major, minor, patch);
        }

        boolean isValid() {
            return major >= 0;
        }
        //endregion
    }
}
