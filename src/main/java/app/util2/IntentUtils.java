/*
 * Builds common intents (mail, app settings, viewing a URL) and launches them through
 * IntentStarter, so a missing handler is logged rather than thrown.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class IntentUtils {
    /**
     * True when some activity can handle the intent, according to the package manager's
     * resolution.
     */
    public static boolean canResolve(Context context, Intent intent) {
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /**
     * Subject and body are percent-encoded with Uri.encode, so "Hi there" becomes "Hi%20there";
     * the address is inserted as given.
     */
    private static Intent makeMailIntent(String address, String subject, String body) {
        String s;
        StringBuilder sb = new StringBuilder();
        sb.append("mailto:");
        sb.append(address);
        sb.append("?subject=");
        sb.append(Uri.encode(subject));
        sb.append("&body=");
        sb.append(Uri.encode(body));
        s = sb.toString();

        Intent localIntent = new Intent("android.intent.action.SENDTO");
        localIntent.setData(Uri.parse(s));
        // NEW_TASK lets the mail intent start from a non-activity context such as the application.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return localIntent;
    }

    public static void openAppSettings(Context context) {
        Intent localIntent = new Intent();
        localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        String pkgName = context.getPackageName();
        // A package: URI naming this app, which the details settings action uses to open this
        // app's page.
        Uri localUri = Uri.fromParts("package", pkgName, null);
        localIntent.setData(localUri);

        IntentStarter.startActivitySafely(context, localIntent);
    }

    public static void sendEmail(Context context, String address, String subject, String body) {
        Intent localIntent = makeMailIntent(address, subject, body);
        IntentStarter.startActivitySafely(context, localIntent);
    }

    public static void sendEmailForResult(Activity activity, String address, String subject, String body, int requestCode) {
        Intent localIntent = makeMailIntent(address, subject, body);
        IntentStarter.startActivityForResultSafely(activity, localIntent, requestCode);
    }
    
    public static void openUrl(Context context, String url) {
        // Uri.parse does not validate the URL; a string that no activity can view only produces a
        // logged start failure.
        Intent localIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        IntentStarter.startActivitySafely(context, localIntent);
    }
}
