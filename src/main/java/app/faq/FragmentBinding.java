/*
 * Adapts ViewBindingBinder.bind into a Kotlin Function1. The binder is stored as the function
 * reference's receiver. Both invoke overloads end in a call to bind on the given fragment.
 */
package app.faq;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import app.viewbinding.fragment.ViewBindingBinder;

import kotlin.jvm.functions.Function1;

public final class FragmentBinding extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
    public FragmentBinding(Object binder) {
        super(1, binder, ViewBindingBinder.class, "bind", "bind(Landroidx/fragment/app/Fragment;)Landroidx/viewbinding/ViewBinding;", 0);
    }

    public final ViewBinding invoke(Fragment fragment) {
        // The receiver is always the ViewBindingBinder that was passed to the constructor.
        return ((ViewBindingBinder) this.receiver).bind(fragment);
    }

    @Override
    public Object invoke(Object fragment) {
        // The untyped overload casts its argument to Fragment, so anything else fails with
        // ClassCastException.
        return invoke((Fragment) fragment);
    }
}
