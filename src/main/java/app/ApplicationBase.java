/*
 * Links the app's hooks to ApplicationDelegateBase. The subclass supplies a purchase config and
 * its reporters; the overrides below pass them to the base as its configuration and its error
 * reporters.
 */
package app;

import com.zenrolio.foundation.android.ApplicationDelegateBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.purchase.PurchaseConfig2;

/**
 * The application base the app extends: it names its purchase configuration and its analytics
 * reporters, and the delegate base builds purchases and error reporting from them.
 */
public abstract class ApplicationBase extends ApplicationDelegateBase {

    protected abstract purchase.PurchaseConfig createPurchaseConfig();

    protected abstract List<analytics.Analytics> createAnalytics();

    /**
     * Reporters added to the app's own; none unless a subclass adds some.
     */
    protected List<analytics.Analytics> getExtraAnalytics() {
        return Collections.emptyList();
    }

    @Override
    protected PurchaseConfig2 createConfiguration() {
        // No cast is needed, so purchase.PurchaseConfig must be a PurchaseConfig2.
        return createPurchaseConfig();
    }

    @Override
    protected List<app.usage.Analytics> createErrorReporters() {
        // A fresh, mutable copy, so extras can be appended without changing the subclass's list;
        // the app's own reporters come first.
        List<app.usage.Analytics> reporters = new ArrayList<>(createAnalytics());
        reporters.addAll(getExtraAnalytics());
        return reporters;
    }
}
