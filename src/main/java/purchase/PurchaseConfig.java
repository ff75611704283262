/*
 * A subclass that adds nothing to PurchaseConfig2, so it can be passed wherever a PurchaseConfig2
 * is expected.
 */
package purchase;

import com.zenrolio.foundation.applicationmanagement.market.Product;

import java.util.List;

import app.purchase.InHouseConfiguration;
import app.purchase.PurchaseClient;
import app.purchase.PurchaseConfig2;
import billing.ProductStorage;

/**
 * The purchase config the app builds, under the name it uses; the same thing as
 * {@link PurchaseConfig2}, which PurchaseManager is initialised with.
 */
public class PurchaseConfig extends PurchaseConfig2 {
    public PurchaseConfig(
            PurchaseClient client,
            ProductStorage storage,
            List<? extends Product> products,
            InHouseConfiguration inHouseConfiguration
    ) {
        // Client, storage, products and in-house configuration pass through unchanged, in the
        // order PurchaseConfig2 takes them.
        super(client, storage, products, inHouseConfiguration);
    }
}
