package bundles;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Puts a value of any type a Bundle can hold as an object (a Parcelable, else a Serializable:
 * enums, strings, numbers and booleans among them).
 */
public final class BundleUtils {
    private BundleUtils() {
    }

    public static void putValue(Bundle bundle, String key, Object value) {
        if (value instanceof Parcelable) {
            bundle.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            bundle.putSerializable(key, (Serializable) value);
        } else {
            throw new IllegalArgumentException("A Bundle cannot hold " + value.getClass().getName());
        }
    }
}
