/*
 * Reports whether the container is locked, after which registrations refuse configuration changes.
 */
package app.di.factory;

public interface ContainerState {

    boolean isLocked();
}
