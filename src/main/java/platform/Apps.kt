/*
 * Small helpers around a Context: the launcher label, the package name handed to a store as
 * referrer, and starting an activity without throwing when nothing can handle the intent.
 */
package platform

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent

/** The app's name as the launcher shows it. */
fun getAppName(context: Context): String = context.applicationInfo.loadLabel(context.packageManager).toString()

/** What this app tells a store it sends the user to: its own package name. */
fun getAppReferrer(context: Context): String? = context.packageName

/** Starts the activity; false when no app can handle the intent. */
fun startActivitySafely(context: Context, intent: Intent): Boolean = try {
    context.startActivity(intent)
    true
} catch (e: ActivityNotFoundException) {
    // Only ActivityNotFoundException is caught; any other exception from startActivity still
    // propagates to the caller.
    false
}
