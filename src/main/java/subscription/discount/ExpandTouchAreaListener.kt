/*
 * Enlarges a view's touch area by the given pixel amounts on each side once layout gives it real
 * bounds, and registers that area on a composite delegate shared by the view's parent.
 */
package subscription.discount

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.ViewTreeObserver
import app.touch.CompositeTouchDelegate
import app.touch.TouchArea

class ExpandTouchAreaListener(
    private val anchor: View,
    private val target: View,
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // The listener is removed first so the area is added once; otherwise each later layout
        // would add another copy.
        anchor.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val hitRect = Rect()
        target.getHitRect(hitRect)
        // A view with no size at layout, such as one that is gone, gets no larger area, and
        // because the listener is already removed it is never retried.
        if (hitRect.isEmpty) return
        hitRect.left -= left
        hitRect.top -= top
        hitRect.right += right
        hitRect.bottom += bottom
        val parent = target.parent as View
        val delegates: TouchDelegate? = parent.touchDelegate
        // Wrap any existing delegate so several enlarged areas can share one parent
        if (delegates !is CompositeTouchDelegate) {
            val container = CompositeTouchDelegate(parent).apply { delegates?.let { addDelegate(it) } }
            parent.touchDelegate = container
        }
        (parent.touchDelegate as CompositeTouchDelegate).addDelegate(TouchArea(hitRect, target))
    }
}
