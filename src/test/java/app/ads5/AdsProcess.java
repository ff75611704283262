/*
 * Uses reflection to null the purchase manager and the static instances held by NativeAdHolder and
 * InterstitialAds. These statics would otherwise carry objects bound to one Robolectric
 * application into the next test.
 */
package app.ads5;

import java.lang.reflect.Field;

import app.purchase.PurchaseManager;

/** The ads and the purchase manager are shared by the process and bound to one test's application. */
public final class AdsProcess {

    private AdsProcess() {
    }

    /** Ends them, so that later tests start without them. */
    public static void end() throws ReflectiveOperationException {
        PurchaseManager.setInstance(null);
        // The names must match declared fields exactly; otherwise getDeclaredField throws
        // NoSuchFieldException and the after step fails.
        for (String field : new String[]{"instance", "secondaryInstance"}) {
            clear(NativeAdHolder.class.getDeclaredField(field));
        }
        clear(InterstitialAds.class.getDeclaredField("instance"));
    }

    private static void clear(Field holder) throws IllegalAccessException {
        // setAccessible allows writing a private field. The target is null because the fields are
        // static.
        holder.setAccessible(true);
        holder.set(null, null);
    }
}
