// Stand-in for Firebase Remote Config (not served by any registry). Its server is a local file: the system property
// "firebase.remoteconfig.server.file" names a file holding one JSON object of the server's values (key -> value, kept
// as strings); empty or absent, the server has no values. fetchAndActivate reads it and activates its values (true when
// any activated value changed; a file that cannot be read or parsed fails the fetch). getString answers a key's
// activated value, else its default (setDefaultsAsync), else the empty string. Its tasks are the served Play services
// tasks.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The SDK offers no public constructor and hands its instance out through getInstance(), which
 * this stub lacks; here the class is built directly.
 */
public class FirebaseRemoteConfig {
    private static final String SERVER_FILE_PROPERTY = "firebase.remoteconfig.server.file";
    private final Map<String, FirebaseRemoteConfigValue> values = new LinkedHashMap<>();
    private final Map<String, String> activated = new LinkedHashMap<>();

    /** Nothing is fetched, so the settings change nothing. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        values.clear();
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            values.put(entry.getKey(), new FirebaseRemoteConfigValue(String.valueOf(entry.getValue())));
        }
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        String file = System.getProperty(SERVER_FILE_PROPERTY, "");
        Map<String, String> fetched = new LinkedHashMap<>();
        try {
            JSONObject server = new JSONObject(file.isEmpty() ? "{}" : new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            for (Iterator<String> keys = server.keys(); keys.hasNext(); ) {
                String key = keys.next();
                fetched.put(key, server.getString(key));
            }
        } catch (IOException | JSONException e) {
            return Tasks.forException(e);
        }
        synchronized (this) {
            boolean changed = !fetched.equals(activated);
            activated.clear();
            activated.putAll(fetched);
            return Tasks.forResult(changed);
        }
    }

    /**
     * The only typed getter here; the SDK also has getBoolean, getLong and getDouble.
     */
    public synchronized String getString(String key) {
        FirebaseRemoteConfigValue value = getAll().get(key);
        return value == null ? "" : value.asString();
    }

    /** Every key with its value: the activated one over the default. */
    public synchronized Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new LinkedHashMap<>(values);
        for (Map.Entry<String, String> entry : activated.entrySet()) {
            all.put(entry.getKey(), new FirebaseRemoteConfigValue(entry.getValue()));
        }
        return all;
    }
}
