/*
 * Formats one remote config entry as key=value, such as "timeout=30", using the value's string
 * form. The single FORMATTER instance is the transform that RemoteConfigValues passes to
 * joinToString.
 */
package app.remoteconfig.firebase;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class EntryFormatter extends Lambda implements Function1 {

    public static final EntryFormatter FORMATTER = new EntryFormatter();

    EntryFormatter() {
        super(1);
    }

    public final CharSequence invoke(final Pair<String, ? extends FirebaseRemoteConfigValue> entry) {
        return entry.component1() + "=" + entry.component2().asString();
    }

    @Override
    public Object invoke(final Object entry) {
        return invoke((Pair) entry);
    }
}
