/*
 * Shared core of all registrations. It holds the service type, the singleton flag and the lock
 * state, and on the first getInstance call it builds its ObjectFactory lazily through the
 * subclass's createFactory. Disposing the registration releases that factory, and withLockState
 * asks the subclass to copy the registration under another lock state.
 */
package app.di.factory;

import common.ResourceBase;
import com.zenrolio.foundation.servicesmanagement.container.RegistrationException;
import resolution.Resolver;

public abstract class RegistrationBase<TService> extends ResourceBase implements Registration {

    private final ContainerState lockState;
    private final Object syncLock;

    private Class<TService> serviceType;
    /**
     * Volatile, so that the double-checked creation in getInstance hands a fully built factory to
     * other threads.
     */
    private volatile ObjectFactory factory;
    private boolean singleton;

    protected RegistrationBase(Class<TService> serviceType, ContainerState lockState) {
        this.lockState = lockState;
        singleton = true;
        syncLock = new Object();
        this.serviceType = serviceType;
    }

    @Override
    public Object getInstance(Resolver resolver) {
        // Only the first caller builds the factory, and other callers wait on syncLock and then
        // see it, so one registration never holds two factories.
        if (factory == null) {
            synchronized (syncLock) {
                if (factory == null) {
                    this.factory = createFactory();
                }
            }
        }
        return factory.createInstance(resolver);
    }

    @Override
    public Class<TService> getServiceType() {
        return serviceType;
    }

    @Override
    public RegistrationBase withLockState(ContainerState lockState) {
        return cloneWithLockState(lockState);
    }

    @Override
    public boolean isSingleton() {
        return singleton;
    }

    @Override
    protected void onDispose() {
        ResourceBase.release(factory);
        super.onDispose();
    }

    protected abstract ObjectFactory createFactory();

    protected void setMultiple() {
        checkNotLocked();
        singleton = false;
    }

    protected void checkNotLocked() {
        if (lockState.isLocked()) {
            throw new RegistrationException("Cannot configure registrations after container is locked.");
        }
    }

    protected abstract RegistrationBase cloneWithLockState(ContainerState lockState);

    protected RegistrationBase(Class<TService> serviceType, ContainerState lockState, RegistrationBase<TService> original) {
        this(serviceType, lockState);
        // The copy takes the original's singleton flag without a lock check. It starts with no
        // factory and builds its own on first use.
        singleton = original.isSingleton();
    }
}
