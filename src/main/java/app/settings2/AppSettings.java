/*
 * A SettingsSource built from a purchase callback, remote settings and a purchase observer, each
 * kept in a final field. The static creator returns a Creator that, given a ServiceLocator, looks
 * up all three by class and constructs a new AppSettings, so each create call yields a separate
 * object.
 */
package app.settings2;

import app.di.factory.Creator;
import app.di.locator.ServiceLocator;
import app.services.PurchaseCallback;
import app.services.PurchaseObserver;
import app.services.RemoteSettings;

public class AppSettings implements SettingsSource {
    private final PurchaseCallback purchaseCallback;
    private final RemoteSettings remoteSettings;
    private final PurchaseObserver storeObserver;

    public AppSettings(PurchaseCallback purchaseCallback, RemoteSettings remoteSettings, PurchaseObserver storeObserver) {
        this.purchaseCallback = purchaseCallback;
        this.remoteSettings = remoteSettings;
        this.storeObserver = storeObserver;
    }

    // Builds the settings from the dependencies registered in the service locator.
    public static Creator<SettingsSource> creator() {
        return new Creator<SettingsSource>() {
            @Override
            public SettingsSource create(ServiceLocator serviceLocator) {
                return new AppSettings(serviceLocator.get(PurchaseCallback.class), serviceLocator.get(RemoteSettings.class), serviceLocator.get(PurchaseObserver.class));
            }
        };
    }
}
