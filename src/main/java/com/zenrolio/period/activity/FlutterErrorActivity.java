/*
 * When created, this activity switches analytics into error mode and shows a blocking error dialog
 * over its layout. The dialog cannot be cancelled by back or outside taps, so it ends only through
 * its two buttons, and both finish the activity. Cancel just closes it, while contact support
 * first requests an email carrying a feedback report.
 */
package com.zenrolio.period.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brc.PeriodTrackerDiary.R;

import app.feedback2.FeedbackReport;

import kotlin.jvm.internal.Intrinsics;

import platform.AppLogger;

import app.util2.IntentUtils;

public final class FlutterErrorActivity extends AppCompatActivity {
    private static final void contactSupport(FlutterErrorActivity activity, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        String string = activity.getString(R.string.flutter_error_dialog_email_body);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.flutt…_error_dialog_email_body)");
        FeedbackReport emailContent = new FeedbackReport(activity, 0, string, null, 0, null, 58, null);
        // The report is built from the dialog's email body text. The privacy_email string, the
        // report's app tag and the built report are passed to sendEmail, and the activity finishes
        // right after that call.
        IntentUtils.sendEmail(activity, activity.getString(R.string.privacy_email), emailContent.getAppTag(), emailContent.buildReport());
        activity.finish();
    }

    private static final void closeOnCancel(FlutterErrorActivity flutterErrorActivity, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(flutterErrorActivity, "this$0");
        // The dialog is dismissed only when one is passed; the activity finishes either way.
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
        flutterErrorActivity.finish();
    }

    private final void showErrorDialog() {
        FlutterErrorActivity flutterErrorActivity = this;
        new AlertDialog.Builder(this).setCancelable(false).setTitle(R.string.flutter_error_dialog_title).setMessage(R.string.flutter_error_dialog_message).setNegativeButton(android.R.string.cancel, (dialog, which) -> closeOnCancel(flutterErrorActivity, dialog, which)).setPositiveButton(R.string.flutter_error_dialog_contact_support, (dialog, which) -> contactSupport(flutterErrorActivity, dialog, which)).show();
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_flutter_error);
        // Error mode is set before the dialog appears, so it is already on whichever button is
        // pressed.
        AppLogger.getInstance().getAnalytics().setErrorMode(true);
        showErrorDialog();
    }
}
