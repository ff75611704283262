/*
 * Keeps two maps from a service type to another type, filled through the Registration objects that
 * register hands out. Each registration call removes the type from the other map, so a service
 * type sits in at most one map. Nothing here resolves types or creates instances.
 */
package container;

import java.util.HashMap;
import java.util.Map;

/**
 * Records which type answers each service type: a concrete implementation, or another registered
 * type that it is an alias of.
 */
public class ServiceContainer {

    private final Map<Class<?>, Class<?>> implementations = new HashMap<>();
    private final Map<Class<?>, Class<?>> aliases = new HashMap<>();

    /**
     * Makes a fresh Registration on every call and records nothing until implementedBy or aliasOf
     * is called on it.
     */
    public <T> Registration<T> register(Class<T> serviceType) {
        return new Registration<>(serviceType);
    }

    /**
     * One service type being registered; a later registration of the same type replaces it.
     */
    public final class Registration<T> {
        private final Class<T> serviceType;

        Registration(Class<T> serviceType) {
            this.serviceType = serviceType;
        }

        public void implementedBy(Class<? extends T> concreteType) {
            aliases.remove(serviceType);
            implementations.put(serviceType, concreteType);
        }

        public void aliasOf(Class<? extends T> registeredType) {
            implementations.remove(serviceType);
            aliases.put(serviceType, registeredType);
        }
    }
}
