/*
 * Intermediate base for the concrete, instance and resolve-from registrations, and it only passes
 * its constructor arguments on to RegistrationBase.
 */
package app.di.factory;

public abstract class ScopedRegistration<TService> extends RegistrationBase<TService> {

    protected ScopedRegistration(Class<TService> serviceType, ContainerState lockState) {
        super(serviceType, lockState);
    }

    protected ScopedRegistration(Class<TService> serviceType, ContainerState lockState, ScopedRegistration<TService> original) {
        super(serviceType, lockState, original);
    }
}
