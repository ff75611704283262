/*
 * Runs when a remote config fetchAndActivate succeeds. It records that a config has been received,
 * wraps the config for string lookups and logs it. It then hands the config to the request's
 * success listener unless the client has timed out, and lists the default keys' values in the
 * debug menu.
 */
package app.remoteconfig.firebase;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.remoteconfig.FetchRequest;
import app.remoteconfig.StringSource;
import app.settings2.KeyValueStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class FetchCompleteListener extends Lambda implements Function1 {

    final KeyValueStore store;
    final FirebaseRemoteConfig remoteConfig;
    final FirebaseRemoteConfigClient client;
    final FetchRequest configuration;

    FetchCompleteListener(final KeyValueStore store, final FirebaseRemoteConfig remoteConfig, final FirebaseRemoteConfigClient client, final FetchRequest configuration) {
        super(1);
        this.store = store;
        this.remoteConfig = remoteConfig;
        this.client = client;
        this.configuration = configuration;
    }

    public final void onFetchSuccess(final Boolean success) {
        // Once this flag is set, handleFetchFailure no longer reports later fetch failures as
        // errors.
        store.putBoolean2("PREF_CONFIG_WAS_RECEIVED", true);
        final StringSource configValues = RemoteConfigMappingKt.toConfigValues(remoteConfig);
        FirebaseRemoteConfigClient.getLogger().info("Fetched Firebase remote config: " + configValues);
        if (!FirebaseRemoteConfigClient.isConfigActivated(client)) {
            configuration.getSuccessListener().onSuccess(configValues);
        }
        FirebaseRemoteConfigClient.logConfigValues(client, configuration.getDefaults(), remoteConfig);
    }

    @Override
    public Object invoke(final Object success) {
        // The Boolean result of fetchAndActivate is not used.
        onFetchSuccess((Boolean) success);
        return Unit.INSTANCE;
    }
}
