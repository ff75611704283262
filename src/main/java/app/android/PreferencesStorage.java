/*
 * Implements KeyValueStore over the app's default SharedPreferences. One instance is held
 * statically and fetched lazily under double-checked locking, and each method reads it directly or
 * writes through a fresh editor. Most writes use apply, which updates memory at once and persists
 * in the background. setInt, putFloat2 and putBooleanSync use commit instead, which writes on the
 * calling thread.
 */
package app.android;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zenrolio.foundation.android.ApplicationDelegateBase;

import java.util.Set;

import app.settings2.KeyValueStore;

public class PreferencesStorage
implements KeyValueStore {
    
    /**
     * The static initializer calls getPreferences when the class loads, so ApplicationDelegateBase
     * must already have an instance before PreferencesStorage is first used.
     */
    private static volatile SharedPreferences preferences = getPreferences();

    private static SharedPreferences getPreferences() {
        // The volatile field and the second null check inside the lock let only one thread create
        // the instance, while later reads skip the lock.
        if (preferences == null) {
            synchronized (PreferencesStorage.class) {
                if (preferences == null) {
                    preferences = PreferenceManager.getDefaultSharedPreferences(ApplicationDelegateBase.getInstance());
                }
            }
        }
        return preferences;
    }

    @Override
    public Set<String> getStringSet2(final String key, final Set<String> defaultValue) {
        return getPreferences().getStringSet(key, defaultValue);
    }

    @Override
    public void putInt2(final String key, final int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    @Override
    public int getInt2(final String key, final int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    @Override
    public boolean contains(final String key) {
        return getPreferences().contains(key);
    }

    @Override
    public void remove2(final String key) {
        getPreferences().edit().remove(key).apply();
    }

    @Override
    public void putString2(final String key, final String data) {
        getPreferences().edit().putString(key, data).apply();
    }

    @Override
    public void setInt(final String key, final int value) {
        // Stores the same int as putInt2, but commit blocks until the write is done instead of
        // applying it in the background.
        getPreferences().edit().putInt(key, value).commit();
    }

    @Override
    public String getStringOrDefault(final String key, final String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    @Override
    public boolean getBoolean2(final String key, final boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    @Override
    public void putStringSet2(final String key, final Set<String> value) {
        getPreferences().edit().putStringSet(key, value).apply();
    }

    @Override
    public void putBoolean2(final String key, final boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    /**
     * Read a stored double back with Double.longBitsToDouble(getLong2(key, ...)); for example, 1.0
     * is stored as 4607182418800017408.
     */
    @Override
    public void putDouble(final String key, final Double value) {
        // Null removes the key instead of storing a value, so a later getLong2 returns its
        // default.
        if (value == null) {
            getPreferences().edit().remove(key).apply();
            return;
        }
        // Doubles are stored as their raw long bits
        putLong2(key, Double.doubleToRawLongBits(value.doubleValue()));
    }

    @Override
    public String getString2(final String key) {
        // A missing key yields null.
        return getStringOrDefault(key, null);
    }

    @Override
    public long getLong2(final String key, final long defaultValue) {
        return getPreferences().getLong(key, defaultValue);
    }

    @Override
    public void putFloat2(final String key, final Float newValue) {
        // newValue is unboxed for putFloat, so a null Float throws NullPointerException, whereas
        // putDouble treats null as a removal.
        getPreferences().edit().putFloat(key, newValue).commit();
    }

    @Override
    public void putLong2(final String key, final long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    public void putBooleanSync(final String key, final boolean value) {
        // Synchronous form of putBoolean2; the boolean that commit returns is not used here.
        getPreferences().edit().putBoolean(key, value).commit();
    }
}
