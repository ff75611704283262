/*
 * Takes registrations with an overwrite flag and also serves as their lock state.
 */
package app.di.factory;

public interface Registrar extends ContainerState {

    void register(final Registration registration, final boolean overwrite);
}
