/*
 * Runs the base application's start-up with a purchase configuration over an in-memory storage,
 * which tests reach through a public field, and with no error reporters.
 */
package widgetservice;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;

import app.purchase.NoOpInHouseConfiguration;
import app.purchase.NoOpPurchaseClient;
import app.purchase.PurchaseConfig2;
import app.purchase.PurchaseManager;
import app.usage.Analytics;

import billing.InMemoryProductStorage;

import com.zenrolio.foundation.android.ApplicationDelegateBase;

import java.util.Collections;
import java.util.List;

import products.ProductCatalog;

/**
 * The application the widget tests run in: the app's start-up with a store that reports nothing,
 * so premium depends only on what the test puts in the purchase storage.
 */
public class WidgetTestApplication extends ApplicationDelegateBase {
    /**
     * The same instance goes into createConfiguration, so a product a test adds here is what
     * premium checks see.
     */
    public final InMemoryProductStorage storage = new InMemoryProductStorage();

    @Override
    public void onCreate() {
        // PurchaseManager is a process-wide singleton; each test's application starts it anew.
        PurchaseManager.setInstance(null);
        // The debug menu reads the signing certificate, which Robolectric's package lacks.
        shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).signatures = new Signature[]{new Signature(new byte[]{1})};
        // Called last, after the singleton is cleared and a signature is set, since the start-up
        // it runs needs both.
        super.onCreate();
    }

    @Override
    protected PurchaseConfig2 createConfiguration() {
        // The lifetime purchase is the only product this configuration lists.
        return new PurchaseConfig2(new NoOpPurchaseClient(), storage,
                Collections.singletonList(ProductCatalog.getLifetimePurchase()), new NoOpInHouseConfiguration());
    }

    @Override
    protected List<Analytics> createErrorReporters() {
        return Collections.emptyList();
    }
}
