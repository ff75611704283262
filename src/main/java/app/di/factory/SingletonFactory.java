/*
 * Creates one object from the Creator on the first request and returns it to every later caller,
 * using double-checked locking on a volatile field. Disposing the factory releases the object and
 * clears the field, so a call after that builds a new one.
 */
package app.di.factory;

import common.ResourceBase;
import diagnostics.Log2;
import diagnostics.LogFactory;
import resolution.Resolver;

class SingletonFactory<TService, TConcrete extends TService> extends ObjectFactory {

    private static final Log2 logger4 = LogFactory.getLogger("SingletonObjectFactory");

    private final Creator<TConcrete> creator;
    private final Object syncLock;
    private final Class<TService> serviceType;
    private final Class<TConcrete> concreteType;

    private volatile TConcrete instance;

    public SingletonFactory(Class<TService> serviceType, Class<TConcrete> concreteType, Creator<TConcrete> creator) {
        this.creator = creator;
        syncLock = new Object();
        this.serviceType = serviceType;
        this.concreteType = concreteType;
    }

    @Override
    protected void releaseInstance() {
        synchronized (syncLock) {
            ResourceBase.release(instance);
            instance = null;
        }
        super.releaseInstance();
    }

    @Override
    public Object createInstance(Resolver resolver) {
        // The unlocked check skips locking once the instance exists. createSingleton checks again
        // under the lock, so two racing callers build only one object.
        if (instance == null) {
            createSingleton(resolver);
        }
        logger4.debug("Returning singleton instance of %s", serviceType.getName());
        return instance;
    }

    private void createSingleton(Resolver resolver) {
        synchronized (syncLock) {
            if (instance == null) {
                logger4.debug("Creating singleton instance of %s", serviceType.getName());
                instance = creator.create(resolver);
            }
        }
    }
}
