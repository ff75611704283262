/*
 * Every public method resolves the attribute through resolve and then turns the TypedValue into
 * its result. resolve throws IllegalArgumentException naming the attribute when the theme does not
 * set it. A value that points to a resource is loaded through ContextCompat; an inline value is
 * read from data.
 */
package theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/**
 * Resolves a theme attribute of a context to a colour, a dimension or a colour state list. The
 * six-argument forms take Kotlin's default-argument mask: bit 2 gives a new TypedValue, bit 4
 * resolves references.
 */
public final class ThemeAttributes {
    private ThemeAttributes() {
    }

    private static TypedValue resolve(Context context, int attr, TypedValue typedValue, boolean resolveRefs) {
        if (!context.getTheme().resolveAttribute(attr, typedValue, resolveRefs)) {
            throw new IllegalArgumentException("The theme does not set the attribute "
                    + context.getResources().getResourceName(attr) + ".");
        }
        return typedValue;
    }

    public static int resolveColor(Context context, int attr) {
        TypedValue value = resolve(context, attr, new TypedValue(), true);
        // resourceId is nonzero when the value came from a colour resource; otherwise data holds
        // the literal ARGB colour.
        return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
    }

    public static float resolveDimension(Context context, int attr, TypedValue typedValue, boolean resolveRefs,
            int mask, Object marker) {
        // With mask 6 and resolveRefs false, a new TypedValue is still used and references are
        // resolved. With mask 0, the caller's TypedValue and flag are used as given.
        TypedValue value = resolve(context, attr, (mask & 2) != 0 ? new TypedValue() : typedValue,
                (mask & 4) != 0 || resolveRefs);
        // getDimension scales the unit by the display metrics, so 8dp at density 2 gives 16.0
        // pixels.
        return value.getDimension(context.getResources().getDisplayMetrics());
    }

    public static ColorStateList resolveColorStateList(Context context, int attr, TypedValue typedValue,
            boolean resolveRefs, int mask, Object marker) {
        TypedValue value = resolve(context, attr, (mask & 2) != 0 ? new TypedValue() : typedValue,
                (mask & 4) != 0 || resolveRefs);
        // A colour state list resource is loaded whole; a literal colour becomes a state list with
        // a single colour.
        return value.resourceId != 0 ? ContextCompat.getColorStateList(context, value.resourceId)
                : ColorStateList.valueOf(value.data);
    }
}
