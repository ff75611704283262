/*
 * Appends each registration to a static list in call order, duplicates included, for the life of
 * the process.
 */
package registry;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide list of the services the application registered at construction, the application
 * itself first.
 */
public final class ServiceRegistry {

    private static final List<Object> services = new ArrayList<>();

    private ServiceRegistry() {
    }

    public static void register(Object service) {
        services.add(service);
    }
}
