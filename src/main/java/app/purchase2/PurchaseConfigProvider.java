/*
 * Source of a PurchaseConfig, fetched on demand through getPurchaseConfig.
 */
package app.purchase2;

import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseConfig;

public interface PurchaseConfigProvider {

  PurchaseConfig getPurchaseConfig();
}
