/*
 * A static, package-private helper that copies each parameter into one new Bundle in array order;
 * an empty array gives an empty Bundle.
 */
package app.analytics.firebase;

import android.os.Bundle;

import app.usage.EventParam;

/**
 * Turns an event's parameters into the Bundle Firebase Analytics takes. Firebase knows text, whole
 * numbers (long) and decimals (double): ints and longs go in as longs, floats and doubles as
 * doubles, anything else as its text. A repeated key keeps its last value.
 */
final class BundleConverter {

    private BundleConverter() {
    }

    static Bundle toBundle(final EventParam<?>[] parameters) {
        Bundle bundle = new Bundle();
        for (EventParam<?> parameter : parameters) {
            Object value = parameter.getValue();
            // Short and Byte are not matched here and fall to the text branch, so a Short 5 is
            // stored as the string "5".
            if (value instanceof Integer || value instanceof Long) {
                bundle.putLong(parameter.getKey(), ((Number) value).longValue());
            } else if (value instanceof Float || value instanceof Double) {
                bundle.putDouble(parameter.getKey(), ((Number) value).doubleValue());
            } else {
                // A null value is stored as the string "null", because String.valueOf on a null
                // Object returns that.
                bundle.putString(parameter.getKey(), String.valueOf(value));
            }
        }
        return bundle;
    }
}
