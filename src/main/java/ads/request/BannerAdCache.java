/*
 * Keeps, per Context, a list of banner requests and a list of registered labels, so a banner
 * requested once can be picked up by a later lookup with the same label and key. createRequest
 * builds a CachedBannerAdRequest and stores it in its Context's cache. findCachedRequest walks
 * that list, pruning dead entries, and returns the first live match. releaseForActivity destroys
 * every stored request and drops the Activity's cache.
 */
package ads.request;

import android.app.Activity;
import android.content.Context;

import com.zenrolio.foundation.android.advertising.provider.AdHelper;

import logging.Log2;
import logging.LogFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

public class BannerAdCache {

    private static final Log2 log = LogFactory.getLogger("BannerAdMediatorCache");

    /**
     * Weak keys let a cache vanish once its Context is otherwise unreachable; the map has no
     * locking, and only main-thread calls to getInstance add entries.
     */
    private static WeakHashMap<Context, BannerAdCache> instancesByContext = new WeakHashMap<>();
    /**
     * Duplicates are allowed and nothing here removes entries; only containsLabel reads it.
     */
    private final List<String> labels = new ArrayList<>();
    private final List<CachedBannerAdRequest> requests = new ArrayList<>();

    private void addRequest(CachedBannerAdRequest cachedBannerAdRequest) {
        this.requests.add(cachedBannerAdRequest);
    }

    /**
     * Always returns the new request, even off the main thread where getInstance hands back an
     * unstored cache, so later lookups cannot find it.
     */
    public static BannerRequest createRequest(Context context, String str, String str2, BannerAdUnit bannerAdUnit) {
        CachedBannerAdRequest cachedBannerAdRequest = new CachedBannerAdRequest(context, str, str2, bannerAdUnit);
        getInstance(context).addRequest(cachedBannerAdRequest);
        return cachedBannerAdRequest;
    }

    /**
     * Returns the first entry whose label equals str and key equals str2 that is neither completed
     * nor soft-timed-out against i10, and leaves it cached. Along the way it drops destroyed
     * entries and destroys and drops matching completed or timed-out ones, so even a null result
     * can shrink the list; non-matching entries stay.
     */
    private BannerRequest findUsableRequest(String str, String str2, int i10) {
        Iterator<CachedBannerAdRequest> it = this.requests.iterator();
        while (it.hasNext()) {
            CachedBannerAdRequest next = it.next();
            if (next.isDestroyed()) {
                // Removing through the iterator keeps the walk valid while the list shrinks.
                it.remove();
            } else if (next.getLabel().equals(str) && next.getRequestKey().equals(str2)) {
                if (next.isCompleted()) {
                    log.info("Removing completed request from cache for '%s'", next.getLabel());
                    next.destroy();
                } else if (!next.isSoftTimedOut(i10)) {
                    log.info("Returning cached request for '%s'", next.getLabel());
                    return next;
                } else {
                    log.info("Removing timed out request from cache for '%s'", next.getLabel());
                    next.destroy();
                }
                // Reached only from the completed and timed-out branches, since the usable branch
                // has already returned.
                it.remove();
            }
        }
        return null;
    }

    private void destroyRequests() {
        for (CachedBannerAdRequest cachedBannerAdRequest : this.requests) {
            cachedBannerAdRequest.destroy();
        }
        this.requests.clear();
    }

    private void addLabel(String str) {
        this.labels.add(str);
    }

    public static BannerRequest findCachedRequest(Context context, String str, String str2, int i10) {
        // Reads the map directly, so a lookup never creates a cache; a Context without one yields
        // null.
        BannerAdCache bannerAdCache = instancesByContext.get(context);
        if (bannerAdCache == null) {
            return null;
        }
        return bannerAdCache.findUsableRequest(str, str2, i10);
    }

    private static BannerAdCache getInstance(Context context) {
        // Off the main thread a fresh cache is returned without being stored, so labels or
        // requests added through it are lost and isLabelRegistered answers false.
        if (!AdHelper.isMainThread()) {
            return new BannerAdCache();
        }
        BannerAdCache bannerAdCache = instancesByContext.get(context);
        if (bannerAdCache != null) {
            return bannerAdCache;
        }
        BannerAdCache bannerAdCache2 = new BannerAdCache();
        instancesByContext.put(context, bannerAdCache2);
        return bannerAdCache2;
    }

    public static boolean isLabelRegistered(Context context, String str) {
        // On the main thread even this query creates and stores an empty cache for the Context.
        return getInstance(context).containsLabel(str);
    }

    public static void registerLabel(Context context, String str) {
        getInstance(context).addLabel(str);
    }

    public static void releaseForActivity(Activity activity) {
        // A Context that never had a cache is ignored; requests are destroyed before the entry
        // goes, and its labels go with it.
        BannerAdCache bannerAdCache = instancesByContext.get(activity);
        if (bannerAdCache != null) {
            bannerAdCache.destroyRequests();
            instancesByContext.remove(activity);
        }
    }

    private boolean containsLabel(String str) {
        return this.labels.contains(str);
    }
}
