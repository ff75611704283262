/*
 * Cache from a triple of classes to a list of classes, with every map access synchronized on the
 * map. get borrows a single reusable lookup key from an atomic slot and creates a new key only
 * when the slot is empty. put always stores a fresh key, so the reused lookup key is never a key
 * held in the map.
 */
package app.lookup;

import androidx.collection.ArrayMap;
import o4.MultiClassKey;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ClassListCache {
    private final ArrayMap<MultiClassKey, List<Class<?>>> cache = new ArrayMap<>();
    private final AtomicReference<MultiClassKey> key = new AtomicReference<>();

    public List<Class<?>> get(Class<?> cls, Class<?> cls2, Class<?> cls3) {
        // Taking the key out of the slot means two concurrent gets never mutate the same key; the
        // one that finds the slot empty allocates its own.
        MultiClassKey andSet = this.key.getAndSet(null);
        if (andSet == null) {
            andSet = new MultiClassKey(cls, cls2, cls3);
        } else {
            andSet.set(cls, cls2, cls3);
        }
        List<Class<?>> list;
        synchronized (this.cache) {
            list = this.cache.get(andSet);
        }
        // Put back after the lookup so the next get can reuse it; a miss returns null.
        this.key.set(andSet);
        return list;
    }

    public void put(Class<?> cls, Class<?> cls2, Class<?> cls3, List<Class<?>> list) {
        synchronized (this.cache) {
            this.cache.put(new MultiClassKey(cls, cls2, cls3), list);
        }
    }
}
