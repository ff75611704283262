/*
 * Thread-safe cache from a triple of classes to a LoadPath. It records known misses with a shared
 * EMPTY_PATH sentinel, so callers can tell a triple with no path from one never looked up. Lookups
 * borrow a reusable key from an atomic slot, and entries are stored under fresh keys.
 */
package app.lookup;

import androidx.collection.ArrayMap;
import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import bitmaps.UnitTranscoder;
import o4.MultiClassKey;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public class LoadPathCache {
    // stored for class triples that have no load path, so a cached miss can be told from an absent entry
    private static final LoadPath<?, ?, ?> EMPTY_PATH = new LoadPath(Object.class, Object.class, Object.class, Collections.singletonList(new DecodePath(Object.class, Object.class, Object.class, Collections.emptyList(), new UnitTranscoder(), null)), null);
    private final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> cache = new ArrayMap<>();
    private final AtomicReference<MultiClassKey> key = new AtomicReference<>();

    /**
     * Takes the shared key out of the slot, or allocates one if another caller holds it. The key
     * is refilled in both cases, so it always describes the requested triple.
     */
    private MultiClassKey getKey(Class<?> cls, Class<?> cls2, Class<?> cls3) {
        MultiClassKey andSet = this.key.getAndSet(null);
        if (andSet == null) {
            andSet = new MultiClassKey();
        }
        andSet.set(cls, cls2, cls3);
        return andSet;
    }

    public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> get(Class<Data> cls, Class<TResource> cls2, Class<Transcode> cls3) {
        LoadPath<Data, TResource, Transcode> loadPath;
        MultiClassKey key = getKey(cls, cls2, cls3);
        synchronized (this.cache) {
            loadPath = (LoadPath<Data, TResource, Transcode>) this.cache.get(key);
        }
        // Returning the key to the slot lets the next lookup avoid an allocation. The result is
        // null for a triple never put, or EMPTY_PATH for a cached miss.
        this.key.set(key);
        return loadPath;
    }

    /**
     * Lets callers distinguish a cached "no path" result from a real LoadPath returned by get.
     */
    public boolean isEmptyPath(LoadPath<?, ?, ?> loadPath) {
        return EMPTY_PATH.equals(loadPath);
    }

    public void put(Class<?> cls, Class<?> cls2, Class<?> cls3, LoadPath<?, ?, ?> loadPath) {
        LoadPath<?, ?, ?> loadPath2 = EMPTY_PATH;
        synchronized (this.cache) {
            ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> arrayMap = this.cache;
            MultiClassKey multiClassKey = new MultiClassKey(cls, cls2, cls3);
            // A null path is stored as EMPTY_PATH, so a later get returns the sentinel instead of
            // null and the miss is not recomputed.
            if (loadPath == null) {
                loadPath = loadPath2;
            }
            arrayMap.put(multiClassKey, loadPath);
        }
    }
}
