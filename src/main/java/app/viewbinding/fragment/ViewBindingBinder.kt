/*
 * Turns an inflated view into its binding through the binding class's static bind(View); the
 * fragment and view holder overloads only choose which view to pass.
 */
package app.viewbinding.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Binds an already inflated view through the binding class's static bind(View), found by
 * reflection once: a fragment's view, a view holder's item view, or a view group that inflated its
 * layout into itself.
 */
class ViewBindingBinder<T : ViewBinding>(private val viewBindingClass: Class<T>) {
    /**
     * Found on the first bind and reused afterwards; invoke gets a null receiver because bind is
     * static.
     */
    private val bindMethod by lazy { viewBindingClass.getMethod("bind", View::class.java) }

    @Suppress("UNCHECKED_CAST")
    fun bind(view: View): T = bindMethod.invoke(null, view) as T

    fun bind(fragment: Fragment): T = bind(fragment.requireView())

    fun bind(viewHolder: RecyclerView.ViewHolder): T = bind(viewHolder.itemView)
}
