/*
 * Multiton factory that keeps every object it creates in a list. Disposing the factory disposes
 * each of those objects in creation order and then clears the list. The constructor rejects
 * concrete types that are not Disposable, and this check is what lets createInstance cast its
 * results to Disposable.
 */
package app.di.factory;

import com.zenrolio.foundation.servicesmanagement.container.RegistrationException;
import common.Strings;
import disposal.Disposable;
import resolution.Resolver;

import java.util.LinkedList;
import java.util.List;

public class TrackingMultitonFactory<TService, TConcrete extends TService> extends MultitonFactory<TService, TConcrete> {
    /**
     * Entries are removed only on release, so each created object stays referenced until the
     * factory is disposed.
     */
    private final List<Disposable> trackedObjects;
    private final Object trackingLock;

    public TrackingMultitonFactory(final Class<TService> serviceType,
                                   final Class<TConcrete> concreteType, final Creator<TConcrete> creator) {
        super(serviceType, concreteType, creator);
        if (!Disposable.class.isAssignableFrom(getConcreteType())) {
            final String message = Strings.concat("Invalid type for Tracking. Type '",
                    getConcreteType().getName(), "' must be IDisposable.");
            throw new RegistrationException(message);
        }

        trackedObjects = new LinkedList<>();
        trackingLock = new Object();
    }

    @Override
    protected void releaseInstance() {
        synchronized (trackingLock) {
            for (final Disposable obj : trackedObjects) {
                obj.dispose();
            }
            trackedObjects.clear();
        }
        super.releaseInstance();
    }

    @Override
    public Object createInstance(final Resolver resolver) {
        Object result = super.createInstance(resolver);
        // Creation runs outside the lock, and only the list update is guarded.
        synchronized (trackingLock) {
            trackedObjects.add((Disposable) result);
        }
        return result;
    }
}
