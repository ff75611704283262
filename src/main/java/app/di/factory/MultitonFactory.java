/*
 * Creates a fresh object from the Creator on every createInstance call and keeps no reference to
 * it, so disposing the factory releases nothing. Subclasses read the service and concrete types
 * through the protected getters.
 */
package app.di.factory;

import diagnostics.Log2;
import diagnostics.LogFactory;
import resolution.Resolver;

public class MultitonFactory<TService, TConcrete extends TService> extends ObjectFactory {

    private static final Log2 logger2 = LogFactory.getLogger("MultitonObjectFactory");

    private final Creator<TConcrete> creator;
    private Class<TService> serviceType;
    private Class<TConcrete> concreteType;

    public MultitonFactory(Class<TService> serviceType, Class<TConcrete> concreteType, Creator<TConcrete> creator) {
        this.creator = creator;
        this.serviceType = serviceType;
        this.concreteType = concreteType;
    }

    protected Class<TService> getServiceType() {
        return serviceType;
    }

    @Override
    public Object createInstance(Resolver resolver) {
        logger2.debug("Creating instance of %s", getServiceType().getName());
        return creator.create(resolver);
    }

    /**
     * TrackingMultitonFactory uses this to check that the objects it creates are Disposable.
     */
    protected Class<TConcrete> getConcreteType() {
        return concreteType;
    }
}
