/*
 * Builds a binding of type T for an activity by passing viewProvider's view to the binding class's
 * static bind(View), which is looked up by reflection.
 */
package app.viewbinding

import android.app.Activity
import android.view.View
import androidx.viewbinding.ViewBinding

class ActivityViewBinder<T : ViewBinding>(
    private val viewBindingClass: Class<T>,
    private val viewProvider: (Activity) -> View
) {
    // Generated binding classes expose a static bind(View) factory
    private val bindMethod by lazy { viewBindingClass.getMethod("bind", View::class.java) }
    fun bind(activity: Activity): T {
        val view = viewProvider(activity)
        // The receiver is null because bind is static.
        return bindMethod.invoke(null, view) as T
    }
}
