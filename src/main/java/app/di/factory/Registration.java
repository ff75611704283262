/*
 * Lets the container query a registration, get instances from it, and copy it under another lock
 * state.
 */
package app.di.factory;

import resolution.Resolver;

public interface Registration {

    Class<?> getServiceType();

    boolean isSingleton();

    Object getInstance(final Resolver resolver);

    RegistrationBase withLockState(final ContainerState lockState);
}
