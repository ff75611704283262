/*
 * Returns the same supplied non-null object on every request and never releases it. The
 * InstanceRegistration that owns the object decides about its disposal.
 */
package app.di.factory;

import diagnostics.Log2;
import diagnostics.LogFactory;
import diagnostics.Preconditions;
import resolution.Resolver;

class StaticInstanceFactory<TService> extends ObjectFactory {

    private static final Log2 logger5 = LogFactory.getLogger("StaticInstanceObjectFactory");

    private final TService instance;

    public StaticInstanceFactory(TService instance) {
        Preconditions.checkNotNull(instance);
        this.instance = instance;
    }

    @Override
    public Object createInstance(Resolver resolver) {
        // Logs the object's runtime class, which may be a subtype of the service.
        logger5.debug("Returning static instance of %s", instance.getClass().getName());
        return instance;
    }
}
