/*
 * Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging.FirebaseMessaging), which is
 * not served here. The registration token is generated on the device, at random, and kept in
 * shared preferences, so it stays the same across restarts; no server is asked, so no message is
 * ever sent to it.
 */
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.security.SecureRandom;

public class FirebaseMessaging {

    private static final String PREFERENCES = "firebase_messaging";
    private static final String KEY_TOKEN = "registration_token";

    private static FirebaseMessaging instance;

    private final SharedPreferences preferences;

    private FirebaseMessaging(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    public Task<String> getToken() {
        return Tasks.call(this::storedToken);
    }

    private synchronized String storedToken() {
        String token = preferences.getString(KEY_TOKEN, null);
        if (token == null) {
            byte[] data = new byte[32];
            new SecureRandom().nextBytes(data);
            token = Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            preferences.edit().putString(KEY_TOKEN, token).apply();
        }
        return token;
    }
}
