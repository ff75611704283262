/*
 * Binds a service type to a concrete type that a Creator builds, by default a ReflectiveCreator
 * that picks a public constructor and resolves its parameters. On first use the registration turns
 * into one of three factories: a SingletonFactory that caches one object, a
 * TrackingMultitonFactory that builds a new object each call and keeps it for disposal, or a plain
 * MultitonFactory.
 */
package app.di.factory;

import common.Strings;
import disposal.Disposable;
import resolution.Resolver;

public class ConcreteRegistration<TService, TConcrete extends TService>
        extends ScopedRegistration<TService> implements Creator<TService> {

    private final Creator<TConcrete> creator;

    private final Class<TConcrete> concreteType;

    public ConcreteRegistration(Class<TService> serviceType, Class<TConcrete> concreteType, ContainerState lockState, boolean singleton) {
        // Building the ReflectiveCreator looks up the constructor right away, so a type without a
        // usable public constructor fails with a ResolutionException at registration, not at first
        // resolve.
        this(serviceType, concreteType, lockState, singleton, new ReflectiveCreator<>(concreteType));
    }

    public ConcreteRegistration(Class<TService> serviceType, Class<TConcrete> concreteType, ContainerState lockState, boolean singleton, Creator<TConcrete> creator) {
        super(serviceType, lockState);
        // Registrations start as singletons, and setMultiple throws a RegistrationException once
        // the container is locked.
        if (!singleton) {
            setMultiple();
        }
        this.creator = creator;
        this.concreteType = concreteType;
    }

    @Override
    public TService create(Resolver resolver) {
        return (TService) creator.create(resolver);
    }

    @Override
    protected ObjectFactory createFactory() {
        if (isSingleton()) {
            return new SingletonFactory<>(getServiceType(), concreteType, creator);
        }
        // The service type decides tracking: when it is Disposable, every concrete subtype is too,
        // so the tracking factory's own check passes.
        if (Disposable.class.isAssignableFrom(getServiceType())) {
            return new TrackingMultitonFactory<>(getServiceType(), concreteType, creator);
        }
        return new MultitonFactory<>(getServiceType(), concreteType, creator);
    }

    @Override
    protected RegistrationBase cloneWithLockState(ContainerState lockState) {
        return new ConcreteRegistration(getServiceType(), concreteType, lockState, this);
    }

    @Override
    public String toString() {
        return Strings.concat(
                "Resolve ",
                getServiceType().getName(),
                " as ",
                isSingleton() ? "singleton" : "multiple instances",
                " of ",
                concreteType.getName(),
                ".");
    }

    protected ConcreteRegistration(Class<TService> serviceType, Class<TConcrete> concreteType, ContainerState lockState, ConcreteRegistration<TService, TConcrete> original) {
        super(serviceType, lockState, original);
        creator = original.creator;
        this.concreteType = concreteType;
    }
}
