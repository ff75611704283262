/*
 * Stores a RestarterOwner on a View under the VIEW_TAG_KEY tag id, replacing any owner stored
 * there earlier.
 */
package app.savedstate;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ViewTags {
    public static final void setRestarterOwner(View view, RestarterOwner owner) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setTag(ResourceIds.VIEW_TAG_KEY, owner);
    }
}
