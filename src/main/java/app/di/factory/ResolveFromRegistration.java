/*
 * Registers a service as an alias for another service type. Its lazily built ResolveFromFactory
 * resolves the target on every request, so this registration's own singleton flag does not change
 * what is returned.
 */
package app.di.factory;

import common.Strings;

public class ResolveFromRegistration<TService, TResolveFromService> extends ScopedRegistration<TService> {

    private final Class<TResolveFromService> resolveFromType;

    @Override
    protected ObjectFactory createFactory() {
        return new ResolveFromFactory<>(getServiceType(), resolveFromType);
    }

    public ResolveFromRegistration(Class<TService> serviceType, Class<TResolveFromService> resolveFromType, ContainerState lockState) {
        super(serviceType, lockState);
        this.resolveFromType = resolveFromType;
    }

    @Override
    protected RegistrationBase cloneWithLockState(ContainerState lockState) {
        // The copy keeps the target type and the singleton flag, and gets its own factory on first
        // use.
        return new ResolveFromRegistration(getServiceType(), resolveFromType, lockState, this);
    }

    @Override
    public String toString() {
        return Strings.concat(
                "Resolve ",
                getServiceType().getName(),
                " from ",
                resolveFromType.getName(),
                ".");
    }

    protected ResolveFromRegistration(Class<TService> serviceType, Class<TResolveFromService> resolveFromType, ContainerState lockState, ResolveFromRegistration<TService, TResolveFromService> original) {
        super(serviceType, lockState, original);
        this.resolveFromType = resolveFromType;
    }
}
