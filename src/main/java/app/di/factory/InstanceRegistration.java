/*
 * Registers a ready-made, non-null object, so that every resolve of the service returns that same
 * object through a StaticInstanceFactory. On dispose, the registration releases the object only
 * while it is not marked initialized. Callers set that flag with markInitialized before the
 * container is locked.
 */
package app.di.factory;

import common.ResourceBase;
import common.Strings;
import diagnostics.Preconditions;

public class InstanceRegistration<TService> extends ScopedRegistration<TService> {

    private final TService instance;

    /**
     * When true, disposing this registration leaves the instance untouched.
     */
    private boolean initialized;

    public InstanceRegistration(Class<TService> serviceType, ContainerState lockState, TService instance) {
        super(serviceType, lockState);
        Preconditions.checkNotNull(instance);
        this.instance = instance;
    }

    @Override
    protected void onDispose() {
        if (!initialized) {
            ResourceBase.release(instance);
        }
        super.onDispose();
    }

    @Override
    protected ObjectFactory createFactory() {
        return new StaticInstanceFactory<>(instance);
    }

    @Override
    protected RegistrationBase cloneWithLockState(ContainerState lockState) {
        return new InstanceRegistration<>(getServiceType(), lockState, this);
    }

    public void markInitialized() {
        // Throws a RegistrationException once the container is locked.
        checkNotLocked();

        initialized = true;
    }

    @Override
    public String toString() {
        return Strings.concat(
                "Resolve ",
                getServiceType().getName(),
                " as singleton instance.");
    }

    /**
     * The copy shares the same instance and keeps the original's initialized state.
     */
    protected InstanceRegistration(Class<TService> serviceType, ContainerState lockState, InstanceRegistration<TService> original) {
        super(serviceType, lockState, original);
        instance = original.instance;
        initialized = original.initialized;
    }
}
