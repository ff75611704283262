/*
 * Builds nothing itself. Each createInstance resolves a different service type through the
 * Resolver and returns that object, so lifetime and disposal follow the target's registration.
 */
package app.di.factory;

import diagnostics.Log2;
import diagnostics.LogFactory;
import resolution.Resolver;

public class ResolveFromFactory<TService, TResolveFromService> extends ObjectFactory {

    private static final Log2 logger3 = LogFactory.getLogger("ResolveFromObjectFactory");

    private final Class<TService> serviceType;
    private final Class<TResolveFromService> resolveFromType;

    public ResolveFromFactory(Class<TService> serviceType, Class<TResolveFromService> resolveFromType) {
        this.serviceType = serviceType;
        this.resolveFromType = resolveFromType;
    }

    @Override
    public Object createInstance(Resolver resolver) {
        logger3.debug("Returning cast instance of %s", serviceType.getName());
        // serviceType appears only in the log message.
        return resolver.resolve(resolveFromType);
    }
}
