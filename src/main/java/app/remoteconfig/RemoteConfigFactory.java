/*
 * Wraps a client in a new RemoteConfigBuilder with default settings.
 */
package app.remoteconfig;

public final class RemoteConfigFactory {

    public static final RemoteConfigBuilder create(RemoteConfigClient client) {
        return new RemoteConfigBuilder(client);
    }

}
