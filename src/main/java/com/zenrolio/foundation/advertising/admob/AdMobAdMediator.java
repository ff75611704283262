/*
 * Keeps a process-wide registry that maps mediation keys to weakly held helper factories, so code
 * holding only a set of keys can get back to the helper that issued one. createMediationKey hands
 * out keys, registerMediatedAdHelperFactory stores a factory under one, and getMediatedAdHelper
 * resolves keys in iteration order to a factory and asks it for a helper. Weak references let a
 * factory be collected once nothing else holds it.
 */
package com.zenrolio.foundation.advertising.admob;

import com.zenrolio.foundation.advertising.admob.mediation.IMediatedAdHelper;
import com.zenrolio.foundation.advertising.admob.mediation.IMediatedAdHelperFactory;
import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.google.android.gms.ads.AdSize;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class AdMobAdMediator {
  private static HashMap<String, WeakReference<IMediatedAdHelperFactory>> mediationAdHelperFactoryMap;
  private static int mediationKeyIndex;

  static {
    mediationAdHelperFactoryMap = new HashMap<>();
  }

  public static String createMediationKey() {
    // Keys are "_m" plus a counter that starts at 0 and rises by one per call, so the first three
    // calls give "_m0", "_m1" and "_m2".
    return "_m" + (mediationKeyIndex++);
  }

  public static IMediatedAdHelper getMediatedAdHelper(Iterable<String> iterable, Class<? extends AdUnitConfiguration> clz, String str) {
    IMediatedAdHelperFactory mediatedAdHelperFactory = getMediatedAdHelperFactory(iterable);
    return mediatedAdHelperFactory != null ? mediatedAdHelperFactory.create(clz, str) : null;
  }

  public static IMediatedAdHelperFactory getMediatedAdHelperFactory(Iterable<String> iterable) {
    // Stops at the first key that has an entry and returns its referent, which is null if that
    // factory was collected; keys with no entry are skipped.
    for (Object key : iterable) {
      WeakReference weakReference = mediationAdHelperFactoryMap.get(key);
      if (weakReference != null) {
        return (IMediatedAdHelperFactory) weakReference.get();
      }
    }
    return null;
  }

  public static boolean isSmartBannerSize(AdSize adSize) {
    return adSize.isAutoHeight() && adSize.isFullWidth();
  }

  public static void registerMediatedAdHelperFactory(String key, IMediatedAdHelperFactory factory) {
    // Drop entries whose factories have already been garbage collected
    Iterator it = mediationAdHelperFactoryMap.entrySet().iterator();
    while (it.hasNext()) {
      if (((WeakReference) ((Map.Entry) it.next()).getValue()).get() == null) {
        it.remove();
      }
    }
    mediationAdHelperFactoryMap.put(key, new WeakReference(factory));
  }
}
