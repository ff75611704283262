/*
 * Fragment for the FAQ how-to screen. It passes HelpScreens.HOW_TO to its base and reaches its
 * views through a delegated view binding property. When the view is created, it fills the layout
 * with the non-popular categories from the screen configuration, hides the browse-all row, and
 * hands the footer view to the base for binding. Companion.create is the factory for new
 * instances.
 */
package app.faq;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.zenrolio.foundation.android.userinteraction.faq.databinding.FragmentHowToBinding;
import com.zenrolio.foundation.android.userinteraction.faq.screen.list.howto.HowToCategory;
import com.zenrolio.foundation.android.userinteraction.faq.view.FaqStateSelectorTextView;

import help.screens.HelpScreens;
import howtolist.BaseHowToFragment;

import app.viewbinding.fragment.ViewBindingBinder;

import by.kirich1409.viewbindingdelegate.FragmentViewBindings;

import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.properties.ReadOnlyProperty;

public final class FaqHowToFragment extends BaseHowToFragment {
    /**
     * Holds the property reference for binding, which getBinding passes to the delegate's
     * getValue. Index 0 must stay the binding property.
     */
    static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(FaqHowToFragment.class, "binding", "getBinding()Lcom/zenrolio/foundation/android/userinteraction/faq/databinding/FragmentHowToBinding;", 0))};

    /**
     * The delegate produces a FragmentHowToBinding for this fragment through FragmentBinding,
     * which calls ViewBindingBinder.bind.
     */
    private final ReadOnlyProperty binding = FragmentViewBindings.viewBindingFragment(this, new FragmentBinding(new ViewBindingBinder(FragmentHowToBinding.class)));
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public FaqHowToFragment() {
        super(HelpScreens.HOW_TO);
    }

    private final FragmentHowToBinding getBinding() {
        return (FragmentHowToBinding) this.binding.getValue(this, delegatedProperties[0]);
    }

    // Shows every category that is not marked as popular.
    private final void setupCategories() {
        Iterable categories = (Iterable) getScreenConfig().getCategories();
        ArrayList arrayList = new ArrayList();
        // Categories keep the order they have in the screen configuration.
        Iterator it = categories.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (!((HowToCategory) next).isPopular()) {
                arrayList.add(next);
            }
        }
        ScrollView scrollView = getBinding().scrollView;
        LinearLayout linearLayout = getBinding().linearLayout;
        // The scroll view and the linear layout it contains both come from the same binding, and
        // the filtered list is placed into them by the base class.
        populateCategories(scrollView, linearLayout, arrayList);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        setupCategories();
        View browseAllView = getBinding().browseAllBinding.getRoot();
        // 8 is View.GONE, so the browse-all row is hidden and takes no space in the layout.
        browseAllView.setVisibility(8);
        FaqStateSelectorTextView footerView = getBinding().footerBinding.getRoot();
        bindFooter(footerView);
    }

    public static final class Companion {
        private Companion() {
        }

        public final FaqHowToFragment create() {
            return new FaqHowToFragment();
        }

        /**
         * Takes a Kotlin DefaultConstructorMarker that is not used, and delegates to the private
         * constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
