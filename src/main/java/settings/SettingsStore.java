/*
 * Wraps one private SharedPreferences file, opened once in the constructor and shared by every
 * getter and setter. Each setter opens its own editor and calls apply, so the value is visible to
 * later reads at once while the disk write happens in the background.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named shared-preferences file with typed getters and setters.
 */
public class SettingsStore {

    private final SharedPreferences preferences;

    public SettingsStore(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public String getString(String key) {
        // Null when the key is absent.
        return preferences.getString(key, null);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void setInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void setLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
