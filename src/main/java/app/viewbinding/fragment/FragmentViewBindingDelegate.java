/*
 * Binding delegate for fragments that gives the base delegate the fragment's view lifecycle owner
 * instead of the fragment itself. The binding then follows the view's lifecycle, which can end and
 * start again while the fragment stays alive.
 */
package app.viewbinding.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import delegate.LifecycleBindingDelegate;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentViewBindingDelegate<F extends Fragment, T extends ViewBinding> extends LifecycleBindingDelegate<F, T> {
    public FragmentViewBindingDelegate(final Function1<? super F, ? extends T> viewBinder) {
        super(viewBinder);
        Intrinsics.checkNotNullParameter(viewBinder, "viewBinder");
    }

    @Override
    protected LifecycleOwner getLifecycleOwner(final F thisRef) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        // AndroidX throws here before the view is created or after it is destroyed, so this is
        // valid only while a view exists.
        final LifecycleOwner viewLifecycleOwner = thisRef.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "thisRef.viewLifecycleOwner");
        return viewLifecycleOwner;
    }
}
