/*
 * Reads a colour attribute from the context's theme. Both public forms end in the private
 * four-argument resolver. An inline colour is returned from data; a reference to any other
 * resource is loaded with getColor.
 */
package v4;

import android.content.Context;
import android.util.TypedValue;

/**
 * Colours read from the current theme's attributes.
 */
public final class ThemeColors {

    private ThemeColors() {
    }

    public static int resolveColor(Context context, int attr) {
        // Uses a fresh TypedValue on each call, so calls share nothing.
        return resolveColor(context, attr, new TypedValue(), true);
    }

    /**
     * The form with Kotlin's default-argument mask: bit 2 leaves out typedValue (a new one is
     * used), bit 4 leaves out resolveRefs (true).
     */
    public static int resolveColor(Context context, int attr, TypedValue typedValue, boolean resolveRefs, int mask, Object marker) {
        // Mask 6 means a new TypedValue and resolved references, whatever was passed for them.
        return resolveColor(context, attr,
                (mask & 2) != 0 ? new TypedValue() : typedValue,
                (mask & 4) != 0 || resolveRefs);
    }

    private static int resolveColor(Context context, int attr, TypedValue typedValue, boolean resolveRefs) {
        context.getTheme().resolveAttribute(attr, typedValue, resolveRefs);
        // An inline colour has a type in the colour int range, and data then holds its ARGB value.
        boolean colorValue = typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT;
        // A reference to a colour resource (e.g. a colour state list) is looked up.
        return !colorValue && typedValue.resourceId != 0 ? context.getColor(typedValue.resourceId) : typedValue.data;
    }
}
