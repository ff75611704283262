/*
 * Collects app, device and user input at construction and turns them into a feedback message whose
 * header line lists version, OS, device, installer, time, locale, theme, feedback kind, issue
 * initials and features, followed by a separator and the user's text. All values are fixed when
 * the object is built, so buildReport and getAppTag return the same text on each call.
 */
package app.feedback2;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.util2.AppInfoUtils;

import app.locale.format.LocaleManager;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FeedbackReport {

    private final List<String> features;
    private final String installer;
    private final Locale locale;
    private final String messageBody;
    private final String osVersion;
    private final String deviceModel;
    private final String manufacturer;
    private final String timestamp;
    private final String versionName;
    private final int versionCode;
    private final String appId;
    private final int issueRes;
    private final String issueText;
    private final int feedbackType;
    private final String themeName;

    public FeedbackReport(Context context, int issueRes, String messageBody, List<String> features, int feedbackType, String themeName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(messageBody, "messageBody");
        Intrinsics.checkNotNullParameter(themeName, "themeName");
        this.issueRes = issueRes;
        this.messageBody = messageBody;
        this.features = features;
        this.feedbackType = feedbackType;
        this.themeName = themeName;
        String issue;
        // -1 means no issue was chosen and leaves the issue token out of the report.
        if (issueRes == -1) {
            issue = "";
        } else {
            // The issue title is always reported in English
            Locale english = Locale.ENGLISH;
            // A copy of the current configuration with the locale swapped, so the app's own
            // resources and configuration stay untouched.
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            configuration.setLocale(english);
            Context localizedContext = context.createConfigurationContext(configuration);
            Intrinsics.checkNotNullExpressionValue(localizedContext, "createConfigurationContext(conf)");
            String issueString = localizedContext.getString(issueRes);
            // Markup is stripped, then only initials of the first four words are kept; e.g. a
            // title "Too many ads shown here" becomes "TMAS".
            issue = TextFormatter.toTitleCase(TextFormatter.trimText(issueString));
        }
        this.issueText = issue;
        this.versionName = AppInfoUtils.getVersionName(context);
        this.versionCode = AppInfoUtils.getVersionCode(context);
        this.appId = AppInfoUtils.getAppLabel(context);
        this.locale = LocaleManager.getInstance().getSystemLocale();
        this.osVersion = Build.VERSION.RELEASE;
        this.deviceModel = Build.MODEL;
        this.manufacturer = Build.MANUFACTURER;
        String installingPackageName = AppInfoUtils.getInstallerPackage(context);
        Intrinsics.checkNotNullExpressionValue(installingPackageName, "getInstallingPackageName(context)");
        this.installer = installingPackageName;
        // hh is the 12-hour clock and no AM/PM marker is printed, so 14:05:09 prints as 02:05:09;
        // Locale.US keeps the digits ASCII.
        String format = new SimpleDateFormat("dd.M.yyyy, hh:mm:ss", Locale.US).format(new Date());
        Intrinsics.checkNotNullExpressionValue(format, "df.format(Date())");
        this.timestamp = format;
    }

    // overloading constructor
    public FeedbackReport(Context context, int i, String str, List<String> list, int i2, String str2, int i3, DefaultConstructorMarker defaultConstructorMarker) {
        // Each set mask bit swaps one argument for its default: 2 issueRes to -1, 4 messageBody to
        // "", 8 features to null, 16 feedbackType to -1, 32 themeName to "". Mask 48 thus keeps
        // the first three values and clears type and theme.
        this(context, (i3 & 2) != 0 ? -1 : i, (i3 & 4) != 0 ? "" : str, (i3 & 8) != 0 ? null : list, (i3 & 16) == 0 ? i2 : -1, (i3 & 32) == 0 ? str2 : "");
    }

    public final String getAppTag() {
        // E.g. label "Notes" and version "2.1" give "Notes-2.1".
        return appId + '-' + versionName;
    }

    public final String buildReport() {
        String str = "";
        // Each feature is trimmed and wrapped in brackets with no space between, so [" dark ",
        // "sync"] becomes "[dark][sync]"; a null or empty list adds nothing.
        String str2 = (String) (features != null && !features.isEmpty() ? CollectionsKt.joinToString(features, "][", "[", "]", -1, "...", TrimTransform.INSTANCE) : str);
        // Empty installer, theme and issue text drop their tokens; a feedbackType other than -1
        // marks the report [RF], -1 marks it [F].
        String str3 = "PLEASE DON’T REMOVE - [" + versionName + ", " + versionCode + "]" +
                "[Android " + osVersion + "][" + manufacturer + " " + deviceModel + "]" +
                (installer.length() > 0 ? '[' + installer + ']' : str) + '[' + timestamp + "][" + locale + (']' + (themeName.length() > 0 ? "[T:{" + themeName + "}]" : str)) + (feedbackType != -1 ? "[RF]" : "[F]") +
                (issueText.length() > 0 ? '[' + issueText + ']' : str) + str2 + " " + "\n" + " ------------------------------ \n\n " + messageBody;
        return str3;
    }

    static final class TrimTransform extends Lambda<CharSequence> implements Function1<String, CharSequence> {
        public static final TrimTransform INSTANCE = new TrimTransform();

        TrimTransform() {
            super(1);
        }

        @Override
        public final CharSequence invoke(String it) {
            Intrinsics.checkNotNullParameter(it, "it");
            return kotlin.text.StringsKt.trim(it).toString();
        }
    }
}
