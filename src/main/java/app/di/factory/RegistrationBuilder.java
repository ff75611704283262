/*
 * Fluent front end that turns one service type into registrations and hands each to the Registrar
 * with the builder's overwrite flag. The Registrar also becomes each registration's lock state, so
 * locking the container freezes later changes to them. Concrete types and custom creators are
 * registered as singletons. The instance variant returns its registration, so the caller can still
 * mark it initialized.
 */
package app.di.factory;

public class RegistrationBuilder<TService> {

    private final Class<TService> serviceType;
    private final Registrar registrar;
    private final boolean overwrite;

    public RegistrationBuilder(Class<TService> serviceType, Registrar registrar, boolean overwrite) {
        this.serviceType = serviceType;
        this.registrar = registrar;
        this.overwrite = overwrite;
    }

    private <TConcrete extends TService> void addTypeRegistration(Class<TConcrete> concreteType, boolean singleton) {
        ConcreteRegistration<TService, TConcrete> registration = new ConcreteRegistration(serviceType, concreteType, registrar, singleton);
        registrar.register(registration, overwrite);
    }

    public <TRegisteredService> void registerResolveFrom(Class<TRegisteredService> resolveFromType) {
        ResolveFromRegistration<TService, TRegisteredService> registration = new ResolveFromRegistration<>(serviceType, resolveFromType, registrar);
        registrar.register(registration, overwrite);
    }

    public <TConcrete extends TService> void registerType(Class<TConcrete> concreteType) {
        addTypeRegistration(concreteType, true);
    }

    public void registerFactory(Creator<TService> creator) {
        // The service type doubles as the concrete type, because the creator decides what is
        // actually built.
        ConcreteRegistration<TService, TService> registration = new ConcreteRegistration(serviceType, serviceType, registrar, true, creator);
        registrar.register(registration, overwrite);
    }

    public InstanceRegistration<TService> registerInstance(TService instance) {
        InstanceRegistration<TService> registration = new InstanceRegistration<>(serviceType, registrar, instance);
        registrar.register(registration, overwrite);
        return registration;
    }
}
