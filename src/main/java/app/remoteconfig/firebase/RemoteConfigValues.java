/*
 * Presents a live FirebaseRemoteConfig as a StringSource: each lookup reads the current value for
 * a key, and toString lists every entry.
 */
package app.remoteconfig.firebase;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Map;

import app.remoteconfig.StringSource;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

final class RemoteConfigValues implements StringSource {

    private final FirebaseRemoteConfig remoteConfig;

    public RemoteConfigValues(final FirebaseRemoteConfig remoteConfig) {
        super();
        this.remoteConfig = remoteConfig;
    }

    @Override
    public String getString(final String key) {
        final String string = (this).remoteConfig.getString(key);
        return string;
    }

    @Override
    public String toString() {
        final FirebaseRemoteConfig remoteConfig = this.remoteConfig;
        final Map all = remoteConfig.getAll();
        final Iterable entries = MapsKt.toList(all);
        // Gives, for example, "[a=1, b=2]"; a limit of -1 means no entries are cut off, so the
        // "..." marker is never added.
        return CollectionsKt.joinToString(entries, ", ", "[", "]", -1, "...", EntryFormatter.FORMATTER);
    }
}
