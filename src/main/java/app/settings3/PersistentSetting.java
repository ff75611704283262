/*
 * Property delegate that writes each newly assigned value to an application-wide key-value store
 * under its key, then runs an optional change callback. The store is fetched once when the class
 * loads and shared by every setting. Only String, Boolean, Integer, Long, Double and Float values
 * can be stored. The constructor's initial value is held in memory only and is never written.
 */
package app.settings3;

import com.zenrolio.foundation.android.ApplicationDelegateBase;

import app.settings2.KeyValueStore;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.properties.ObservableProperty;

import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unchecked")
public abstract class PersistentSetting<T> extends ObservableProperty<T> {

    public static final Companion Companion = new Companion(null);

    private final String settingKey;

    private final Function1<T, Unit> onChange;

    private static final KeyValueStore settings;

    // Bit 4 of defaultsMask selects the default (no) change callback.
    public PersistentSetting(String settingKey, Object initialValue, Function1 onChange, int defaultsMask, DefaultConstructorMarker marker) {
        // Following the one-bit-per-parameter defaults scheme, bit 4 stands for the third
        // parameter, the callback.
        this(settingKey, (T) initialValue, (defaultsMask & 4) != 0 ? null : onChange);
    }

    static {
        // Runs at class load; a null store fails this check, so class initialization fails and no
        // setting can be used.
        KeyValueStore applicationSettings = ApplicationDelegateBase.getSharedComponent();
        Intrinsics.checkNotNullExpressionValue(applicationSettings, "getApplicationSettings()");
        settings = applicationSettings;
    }

    public static final KeyValueStore getSettings() {
        return PersistentSetting.settings;
    }

    public PersistentSetting(@NotNull String settingKey, T t, Function1<? super T, Unit> onChange) {
        super(t);
        this.settingKey = settingKey;
        this.onChange = (Function1<T, Unit>) onChange;
    }



    @Override
    protected void afterChange(@NotNull KProperty<?> property, T oldValue, T newValue) {
        // Dispatch is on the value's runtime type, so a null value or a type such as Short matches
        // no branch and reaches the exception.
        if (newValue instanceof String) {
            PersistentSetting.settings.putString2(this.settingKey, (String) newValue);
        } else if (newValue instanceof Boolean) {
            PersistentSetting.settings.putBoolean2(this.settingKey, (Boolean) newValue);
        } else if (newValue instanceof Integer) {
            PersistentSetting.settings.putInt2(this.settingKey, ((Number) newValue).intValue());
        } else if (newValue instanceof Long) {
            PersistentSetting.settings.putLong2(this.settingKey, ((Number) newValue).longValue());
        } else if (newValue instanceof Double) {
            PersistentSetting.settings.putDouble(this.settingKey, (Double) newValue);
        } else {
            if (!(newValue instanceof Float)) {
                throw new IllegalStateException(("Only primitive types can be stored by " + Companion).toString());
            }
            PersistentSetting.settings.putFloat2(this.settingKey, (Float) newValue);
        }
        // The callback runs only after the store write, so it never sees a value whose type could
        // not be persisted.
        if (this.onChange != null) {
            this.onChange.invoke(newValue);
        }
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final KeyValueStore getSettings() {
            return PersistentSetting.getSettings();
        }

        private Companion() {
            super();
        }
    }
}
