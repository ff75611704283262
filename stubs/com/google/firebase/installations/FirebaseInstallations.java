/*
 * Stand-in for Firebase Installations (com.google.firebase.installations), which is not served
 * here. The installation id and its auth token are generated on the device, at random, and kept in
 * shared preferences, so the id stays the same across restarts; no server is asked. A forced
 * refresh replaces the stored token with a new one.
 */
package com.google.firebase.installations;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.security.SecureRandom;

public class FirebaseInstallations {

    private static final String PREFERENCES = "firebase_installations";
    private static final String KEY_ID = "installation_id";
    private static final String KEY_TOKEN = "auth_token";

    private static FirebaseInstallations instance;

    private final SharedPreferences preferences;
    private final SecureRandom random = new SecureRandom();

    private FirebaseInstallations(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static synchronized FirebaseInstallations getInstance() {
        if (instance == null) {
            instance = new FirebaseInstallations(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    public Task<String> getId() {
        return Tasks.call(() -> stored(KEY_ID, 16, false));
    }

    public Task<InstallationTokenResult> getToken(boolean forceRefresh) {
        return Tasks.call(() -> new InstallationTokenResult(stored(KEY_TOKEN, 32, forceRefresh)));
    }

    /**
     * Gives the value kept under the key, first generating and storing one of the given number of
     * random bytes when there is none or a new one is asked for.
     */
    private synchronized String stored(String key, int bytes, boolean renew) {
        String value = preferences.getString(key, null);
        if (value == null || renew) {
            byte[] data = new byte[bytes];
            random.nextBytes(data);
            value = Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            preferences.edit().putString(key, value).apply();
        }
        return value;
    }
}
