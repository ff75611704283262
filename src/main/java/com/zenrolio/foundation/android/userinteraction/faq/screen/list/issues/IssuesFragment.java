/*
 * Shows the issues screen: after the view is created, it renders every category flagged popular in
 * config order, wires the browse-all row and binds the footer. It reuses the how-to layout and
 * binding class. The FeedbackViewModel is created lazily from the host activity's store, default
 * factory and default creation extras, so it is shared with other fragments of that activity.
 * Tapping browse-all calls triggerFeedback and moves that view model to the Submitting state.
 * getScreenConfig, populateCategories, triggerFeedback and bindFooter come from
 * BaseIssuesFragment.
 */
package com.zenrolio.foundation.android.userinteraction.faq.screen.list.issues;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.viewbinding.ViewBinding;

import app.viewbinding.fragment.ViewBindingBinder;

import com.zenrolio.foundation.android.userinteraction.faq.R;
import com.zenrolio.foundation.android.userinteraction.faq.databinding.FragmentHowToBinding;
import com.zenrolio.foundation.android.userinteraction.faq.view.FaqStateSelectorTextView;

import feedback.FeedbackState;
import feedback.FeedbackViewModel;

import issueslist.BaseIssuesFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import by.kirich1409.viewbindingdelegate.FragmentViewBindings;

public final class IssuesFragment extends BaseIssuesFragment {

    public static final IssuesFragment.Companion Companion = new IssuesFragment.Companion((DefaultConstructorMarker) null);

    private final ReadOnlyProperty binding;

    private final Lazy viewModel;

    public IssuesFragment() {
        super(R.layout.fragment_how_to);
        // Set up in the constructor so the delegate exists before any lifecycle callback. It binds
        // through BindingFactory, which calls ViewBindingBinder.bind with this fragment.
        this.binding = FragmentViewBindings.viewBindingFragment(this, (Function1) (new BindingFactory(new ViewBindingBinder<>(FragmentHowToBinding.class))));
        // Only the lazy wrapper is built here. The providers run on the first getViewModel and
        // call requireActivity, which throws if the fragment is detached.
        Lazy factoryProvider = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FeedbackViewModel.class),  new IssuesFragment.ViewModelStoreProvider(this), new IssuesFragment.CreationExtrasProvider(null, this), new IssuesFragment.ViewModelFactoryProvider(this));
        this.viewModel = (Lazy) factoryProvider;
    }

    /**
     * Resolves the activity-scoped view model, creating it on the first call.
     */
    private final FeedbackViewModel getViewModel() {
        return (FeedbackViewModel) this.viewModel.getValue();
    }

    private final FragmentHowToBinding getBinding() {
        return (FragmentHowToBinding) this.binding.getValue(this, propertyDelegates[0]);
    }

    /**
     * Calls triggerFeedback and then sets the shared view model to Submitting, which any other
     * observer of that activity-scoped instance can see.
     */
    private static final void onActionClicked(final IssuesFragment fragment, final View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.triggerFeedback();
        fragment.getViewModel().changeState((FeedbackState) FeedbackState.Submitting.INSTANCE);
    }

    private final void showPopularIssues() {
        // Every category must be an IssueCategory, or the cast in the loop throws
        // ClassCastException.
        Iterable categories = (Iterable) this.getScreenConfig().getCategories();
        Collection popularCategories = (Collection) (new ArrayList());

        for (Iterator iterator = categories.iterator(); iterator.hasNext(); ) {
            Object item = iterator.next();
            IssueCategory category = (IssueCategory) item;
            // Filtering keeps config order. Example: flags false, true, true yield the second and
            // third categories. With no popular category, an empty list is passed and nothing
            // throws here.
            if (category.isPopular()) {
                popularCategories.add(item);
            }
        }

        // The filtered list may be empty or hold several categories, unlike the how-to screen's
        // single pick.
        List popular = (List) popularCategories;
        ScrollView scrollView = this.getBinding().scrollView;
        Intrinsics.checkNotNullExpressionValue(scrollView, "binding.root");
        LinearLayout categoriesContainer = this.getBinding().linearLayout;
        Intrinsics.checkNotNullExpressionValue(categoriesContainer, "binding.categoriesContainer");
        populateCategories(scrollView, categoriesContainer, popular);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // This step needs the binding, so it runs after super.onViewCreated and not earlier in the
        // lifecycle.
        this.showPopularIssues();
        IssuesFragment fragment = this;
        // The captured fragment lets the static handler reach the view model on click.
        this.getBinding().browseAllBinding.getRoot().setOnClickListener(clickedView -> onActionClicked(fragment, clickedView));
        FaqStateSelectorTextView footerView = this.getBinding().footerBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(footerView, "binding.footer.root");
        this.bindFooter(footerView);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds a fresh fragment without arguments.
         */
        public final IssuesFragment newInstance() {
            return new IssuesFragment();
        }
    }

    /**
     * Wraps ViewBindingBinder.bind as the Function1 that the binding delegate calls. The Object
     * overload only casts to Fragment and forwards.
     */
    public static final class BindingFactory extends FunctionReferenceImpl implements Function1 {
        public BindingFactory(Object binder) {
            super(1, binder, ViewBindingBinder.class, "bind", "bind(Landroidx/fragment/app/Fragment;)Landroidx/viewbinding/ViewBinding;", 0);
        }

        public final ViewBinding invoke(Fragment fragment) {
            Intrinsics.checkNotNullParameter(fragment, "p0");
            return ((ViewBindingBinder) this.receiver).bind(fragment);
        }

        @Override
        public Object invoke(Object value) {
            return this.invoke((Fragment) value);
        }
    }

    /**
     * Supplies the ViewModelStore when the lazy view model is first read.
     */
    public static final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        final Fragment fragment;

        public ViewModelStoreProvider(final Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final ViewModelStore invoke()
        {
            // The activity's store, not this fragment's, scopes the view model to the activity.
            ViewModelStore viewModelStore = fragment.requireActivity().getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
            return viewModelStore;
        }
    }

    /**
     * Supplies creation extras, preferring extrasProducer when it returns non-null.
     */
    public static final class CreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
        final Function0 extrasProducer;
        final Fragment fragment;

        public CreationExtrasProvider(Function0 extrasProducer, final Fragment fragment) {
            super(0);
            this.extrasProducer = extrasProducer;
            this.fragment = fragment;
        }

        @Override
        public final CreationExtras invoke()
        {
            Function0 producer = extrasProducer;
            CreationExtras extras;
            // The constructor is given null, so the activity's default creation extras are always
            // used.
            if (producer != null) {
                if ((extras = (CreationExtras) producer.invoke()) != null) {
                    return extras;
                }
            }

            extras = fragment.requireActivity().getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(extras, "requireActivity().defaultViewModelCreationExtras");
            return extras;
        }
    }
    public static final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
        final Fragment fragment;

        public ViewModelFactoryProvider(final Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final ViewModelProvider.Factory invoke()
        {
            // The activity's default factory builds the FeedbackViewModel.
            ViewModelProvider.Factory factory = fragment.requireActivity().getDefaultViewModelProviderFactory();
            Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
            return factory;
        }
    }

    /**
     * Describes the binding property; getBinding passes element 0 to the delegate.
     */
    static final KProperty<Object>[] propertyDelegates = new KProperty[]{Reflection.property1(new PropertyReference1Impl(IssuesFragment.class, "binding", "getBinding()Lcom/zenrolio/foundation/android/userinteraction/faq/databinding/FragmentHowToBinding;", 0))};

}
