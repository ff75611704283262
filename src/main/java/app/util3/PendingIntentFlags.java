/*
 * Singleton helpers for notifications and PendingIntents: one turns the app's notification
 * importance into a letter code, and the other adds the immutability flag on API 23 and later.
 */
package app.util3;

import android.content.Context;
import android.app.PendingIntent;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import kotlin.jvm.internal.Intrinsics;

public final class PendingIntentFlags {
  public static final PendingIntentFlags INSTANCE = new PendingIntentFlags();
  // Maps the notification importance to a one-letter code; empty when notifications are disabled.
  public final String getImportanceCode(Context context) {
    String s = "context";
    Intrinsics.checkNotNullParameter(context, s);
    String result = "";
    if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
      mapImportance: {
        // Values follow NotificationManagerCompat: -1000 (unspecified) and 3 (default) both give
        // "D", and 4 (high) gives "H". Any value outside the listed cases, such as 0 (none),
        // leaves the result empty.
        switch (NotificationManagerCompat.from(context).getImportance()) {
          case -1000:
            result = "D";
            break mapImportance;
          case 1:
            result = "M";
            break mapImportance;
          case 2:
            result = "L";
            break mapImportance;
          case 3:
            result = "D";
            break mapImportance;
          case 4:
            result = "H";
            break mapImportance;
          case 5:
            result = "X";
            break mapImportance;
          default:
        }
      }
    }
    // The result is never null: callers get either a single letter or the empty string.
    return result;
  }
  /**
   * On API 23 and up this ORs in FLAG_IMMUTABLE. On older versions i is returned unchanged.
   */
  public final int withImmutableFlag(int i) {
    if (Build.VERSION.SDK_INT >= 23) {
      return i | PendingIntent.FLAG_IMMUTABLE;
    }
    return i;
  }
  private PendingIntentFlags() {}
}
