/*
 * Builds the two feedback screen configurations. Both use the Theme_Feedback_App theme, are
 * addressed to the privacy email resource and take the dark or light mode current at call time.
 */
package app.config;

import android.content.Context;

import com.brc.PeriodTrackerDiary.R;
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackConfig;

import theme.AppTheme;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackConfigKt {

    public static final FeedbackConfig createFeedbackConfig(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        FeedbackConfig.Builder builder = new FeedbackConfig.Builder().setTheme(R.style.Theme_Feedback_App);
        String string = context.getString(R.string.privacy_email);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.privacy_email)");
        // The general form lists six selectable issues in the order added and attaches a purchase
        // offer whose placement is "Feedback". The dark flag is read once here, so a later theme
        // switch does not change an already built config.
        return builder.setEmail(string).addIssue(R.string.feedback_i_lost_my_data).addIssue(R.string.feedback_backup_restore_doesnt_work).addIssue(R.string.feedback_notification_doesnt_appear).addIssue(R.string.feedback_pregnancy).addIssue(R.string.feedback_cycles).addIssue(R.string.feedback_other).setPurchaseConfig(PurchaseConfigKt.createPurchaseConfig("Feedback")).setDarkTheme(AppTheme.Companion.getCurrent().isDarkTheme()).build();
    }

    public static final FeedbackConfig createIdeaFeedbackConfig(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        FeedbackConfig.Builder builder = new FeedbackConfig.Builder().setTheme(R.style.Theme_Feedback_App);
        String string = context.getString(R.string.privacy_email);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.privacy_email)");
        // The idea form sets a title instead of issues and carries no purchase offer.
        return builder.setEmail(string).setTitle(R.string.feedback_tell_us_your_amazing_idea).setDarkTheme(AppTheme.Companion.getCurrent().isDarkTheme()).build();
    }
}
