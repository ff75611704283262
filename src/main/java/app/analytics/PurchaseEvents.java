/*
 * Builds the analytics ScreenEvent objects for the purchase screen: open, open error, ready to
 * purchase, initiate, complete and close. One stateless shared instance serves all callers through
 * INSTANCE. Each method throws on a null argument, then returns a new event with a fixed name and
 * string parameters keyed by the argument names.
 */
package app.analytics;

import app.usage.EventParam;
import app.usage.ScreenEvent;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseEvents {

    public static final PurchaseEvents INSTANCE = new PurchaseEvents();

    private PurchaseEvents() {
    }

    public final ScreenEvent purchaseCloseEvent(String placement) {
        Intrinsics.checkNotNullParameter(placement, "placement");
        return new ScreenEvent("PurchaseClose", EventParam.ofString("placement", placement));
    }

    /**
     * Product comes before placement, the same order purchaseInitiateEvent uses for its first two
     * parameters.
     */
    public final ScreenEvent purchaseCompleteEvent(String product, String placement) {
        Intrinsics.checkNotNullParameter(product, "product");
        Intrinsics.checkNotNullParameter(placement, "placement");
        return new ScreenEvent("PurchaseComplete", EventParam.ofString("product", product), EventParam.ofString("placement", placement));
    }

    public final ScreenEvent purchaseInitiateEvent(String product, String placement, String durationRange) {
        Intrinsics.checkNotNullParameter(product, "product");
        Intrinsics.checkNotNullParameter(placement, "placement");
        Intrinsics.checkNotNullParameter(durationRange, "durationRange");
        // The duration range is sent under the key "timeRange", not "durationRange", so reports
        // must look for that key.
        return new ScreenEvent("PurchaseInitiate", EventParam.ofString("product", product), EventParam.ofString("placement", placement), EventParam.ofString("timeRange", durationRange));
    }

    public final ScreenEvent purchaseOpenEvent(String placement) {
        Intrinsics.checkNotNullParameter(placement, "placement");
        return new ScreenEvent("PurchaseOpen", EventParam.ofString("placement", placement));
    }

    public final ScreenEvent purchaseOpenErrorEvent(String placement) {
        Intrinsics.checkNotNullParameter(placement, "placement");
        return new ScreenEvent("PurchaseOpenError", EventParam.ofString("placement", placement));
    }

    public final ScreenEvent purchaseReadyToPurchaseEvent(String placement) {
        Intrinsics.checkNotNullParameter(placement, "placement");
        return new ScreenEvent("PurchaseReadyToPurchase", EventParam.ofString("placement", placement));
    }
}
