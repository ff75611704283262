/*
 * Builds and shows a feedback dialog from a fixed layout, themed by a caller-supplied style and a
 * forced light or dark mode. showFeedbackDialog wraps the Context with that theme, fills the title
 * and message views, gives the dialog a background whose corner size and fill come from theme
 * attributes, and shows it through a Material builder. The action button records an event through
 * an EventTracker configured with the two rating flags, then dismisses the dialog, which also runs
 * the caller's dismiss listener. showFeedbackDialogWithDefaults lets a bitmask pick which
 * arguments fall back to defaults.
 */
package dialog.feedback;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import app.common.AttrIds;
import app.common.LayoutIds;
import app.common.StringIds;
import app.common.StyleIds;
import app.common.ViewIds;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import theme.ThemeAttributes;

import tracking.EventTracker;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackDialogs {

    public static final FeedbackDialogs INSTANCE = new FeedbackDialogs();

    private FeedbackDialogs() {
    }

    /**
     * Copies the current configuration rather than editing it, then replaces uiMode wholesale with
     * the night-yes or night-no value, which also clears its type bits. applyOverrideConfiguration
     * must run before anything reads resources from the wrapper, so it directly follows
     * construction.
     */
    private Context createThemedContext(Context context, int themeResId, boolean isDarkTheme) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.uiMode = isDarkTheme ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO;

        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, themeResId);
        contextThemeWrapper.applyOverrideConfiguration(configuration);
        return contextThemeWrapper;
    }

    /**
     * Each set bit of i13 swaps one argument for its default: 2 title, 4 message, 8 theme, 16 dark
     * mode false, 32 product_rating false, 64 app_review false, 128 null listener. For example i13
     * = 6 keeps the given theme, flags and listener but uses the default title and message; bit 1
     * is never read.
     */
    public static void showFeedbackDialogWithDefaults(Context context, int i10, int i11, int i12, boolean z10, boolean z11, boolean z12, DialogInterface.OnDismissListener onDismissListener, int i13, Object obj) {
        showFeedbackDialog(context, (i13 & 2) != 0 ? StringIds.TITLE : i10, (i13 & 4) != 0 ? StringIds.MESSAGE : i11, (i13 & 8) != 0 ? StyleIds.STYLE_PRIMARY : i12, (i13 & 16) != 0 ? false : z10, (i13 & 32) != 0 ? false : z11, (i13 & 64) != 0 ? false : z12, (i13 & 128) != 0 ? null : onDismissListener);
    }

    public static final void showFeedbackDialog(Context context, int titleResId, int messageResId, int themeResId, boolean isDarkTheme, boolean product_rating, boolean app_review, DialogInterface.OnDismissListener onDismissListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Context themedContext = INSTANCE.createThemedContext(context, themeResId, isDarkTheme);
        LayoutInflater from = LayoutInflater.from(themedContext);
        Intrinsics.checkNotNullExpressionValue(from, "from(this)");
        View inflate = from.inflate(LayoutIds.FEEDBACK_DIALOG, null);
        ((TextView) inflate.findViewById(ViewIds.TITLE)).setText(titleResId);
        ((TextView) inflate.findViewById(ViewIds.MESSAGE)).setText(messageResId);

        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable(new ShapeAppearanceModel().withCornerSize(new AbsoluteCornerSize(ThemeAttributes.resolveDimension(themedContext, AttrIds.CORNER_SIZE, null, false, 6, null))));
        materialShapeDrawable.setFillColor(ThemeAttributes.resolveColorStateList(themedContext, AttrIds.BACKGROUND_COLOR, null, false, 6, null));

        EventTracker feedbackControl = new EventTracker();
        feedbackControl.configure(product_rating, app_review);

        // show() displays the dialog at once; the click listener is attached afterwards since it
        // needs the returned dialog to dismiss.
        final AlertDialog show = new MaterialAlertDialogBuilder(themedContext).setView(inflate).setOnDismissListener(onDismissListener).setBackground(materialShapeDrawable).show();
        inflate.findViewById(ViewIds.ACTION_BUTTON).setOnClickListener(view -> onFeedbackClicked(feedbackControl, show, view));
    }

    /**
     * Records the event first, then dismisses, which in turn runs any dismiss listener given to
     * the builder.
     */
    private static final void onFeedbackClicked(EventTracker feedbackControl, final AlertDialog alertDialog, View view) {
        Intrinsics.checkNotNullParameter(feedbackControl, "$feedbackControl");
        feedbackControl.track();
        alertDialog.dismiss();
    }
}
