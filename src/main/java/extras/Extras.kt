/*
 * An Activity extension that defers the extra lookup, so the intent is touched only when the
 * property is first read.
 */
package extras

import android.app.Activity
import android.os.Parcelable

/**
 * The parcelable the activity's intent carries under the key, read on first use; an intent
 * without it fails.
 */
inline fun <reified T : Parcelable> Activity.bundleOrThrow(key: String): Lazy<T> = lazy {
    intent.getParcelableExtra<T>(key)
        ?: throw IllegalStateException("Intent does not contain a parcelable value with the key: $key.")
}
