/*
 * Shows the how-to screen: once the view exists, it renders only the first category marked
 * popular, wires a browse-all row and binds the footer. The layout binding is fetched through a
 * delegate described by propertyDelegates[0]. The FeedbackViewModel is created lazily from the
 * host activity's store, factory and creation extras, so it is the activity-scoped instance.
 * Tapping browse-all calls triggerFeedback and then moves that view model to the Closed state.
 * getScreenConfig, populateCategories, triggerFeedback and bindFooter come from BaseHowToFragment.
 */
package com.zenrolio.foundation.android.userinteraction.faq.screen.list.howto;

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

import howtolist.BaseHowToFragment;

import java.util.Iterator;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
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

public final class HowToFragment extends BaseHowToFragment {

    public static final Companion Companion = new Companion(null);

    /**
     * The delegate builds FragmentHowToBinding through BindingFactory, which calls
     * ViewBindingBinder.bind with this fragment.
     */
    private final ReadOnlyProperty binding = FragmentViewBindings.viewBindingFragment(this, (Function1) (new BindingFactory((ViewBindingBinder) (new ViewBindingBinder(FragmentHowToBinding.class)))));


    private final Lazy viewModel;

    public HowToFragment() {
        super(R.layout.fragment_how_to);
        // Nothing is resolved yet. The three providers run on the first getValue, and each calls
        // requireActivity, so getViewModel throws if the fragment is not attached.
        Lazy factoryProvider = FragmentViewModelLazyKt.createViewModelLazy((Fragment) this, Reflection.getOrCreateKotlinClass(FeedbackViewModel.class), (Function0) (new ViewModelStoreProvider((Fragment) this)), (Function0) (new CreationExtrasProvider((Function0) null, (Fragment) this)), (Function0) (new ViewModelFactoryProvider((Fragment) this)));
        this.viewModel = (Lazy) factoryProvider;
    }

    private final FeedbackViewModel getViewModel() {
        return (FeedbackViewModel) this.viewModel.getValue();
    }

    private final FragmentHowToBinding getBinding() {
        return (FragmentHowToBinding) this.binding.getValue(this, propertyDelegates[0]);
    }


    /**
     * Runs triggerFeedback first, then sets the activity-scoped view model to Closed, so other
     * observers of that same instance see the change.
     */
    private static final void onActionClicked(final HowToFragment fragment, final View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.triggerFeedback();
        fragment.getViewModel().changeState((FeedbackState) FeedbackState.Closed.INSTANCE);
    }

    private final void showPopularCategory() {
        // Precondition: every configured category is a HowToCategory and at least one is popular.
        // The loop stops at the first popular one, so any later popular categories are ignored.
        Iterator iterator = ((Iterable) this.getScreenConfig().getCategories()).iterator();

        Object item;

        do {
            if (!iterator.hasNext()) {
                // Reached only when no category is popular; the null then makes checkNotNull
                // throw.
                item = null;
                break;
            }

            item = iterator.next();
        } while (!((HowToCategory) item).isPopular());

        Intrinsics.checkNotNull(item);
        HowToCategory category = (HowToCategory) item;
        ScrollView scrollView = this.getBinding().scrollView;
        Intrinsics.checkNotNullExpressionValue(scrollView, "binding.root");
        LinearLayout categoriesContainer = this.getBinding().linearLayout;
        Intrinsics.checkNotNullExpressionValue(categoriesContainer, "binding.categoriesContainer");
        // A one-element list is passed, so the container shows only that popular category.
        populateCategories(scrollView, categoriesContainer, CollectionsKt.listOf(category));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The base class setup runs before this class reads the screen config and the binding.
        super.onViewCreated(view, savedInstanceState);
        showPopularCategory();
        HowToFragment fragment = this;
        // The lambda captures the fragment so the static handler can reach its view model.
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
         * Returns a fresh fragment with no arguments set.
         */
        public final HowToFragment newInstance() {
            return new HowToFragment();
        }
    }


    /**
     * Adapts ViewBindingBinder.bind into the Function1 that the binding delegate expects. The
     * Object overload casts its argument to Fragment and forwards it.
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


    public static final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        final Fragment fragment;

        public ViewModelStoreProvider(final Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final ViewModelStore invoke()
        {
            // Using the activity's store instead of the fragment's lets the view model outlive
            // this fragment. It is also shared with other fragments in the same activity that ask
            // that store for a FeedbackViewModel.
            ViewModelStore viewModelStore = fragment.requireActivity().getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
            return viewModelStore;
        }
    }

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
            // The fragment passes null here, so this branch is skipped and the activity's default
            // extras are always used.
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
            // The activity's default factory is what builds FeedbackViewModel.
            ViewModelProvider.Factory factory = fragment.requireActivity().getDefaultViewModelProviderFactory();
            Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
            return factory;
        }
    }

    /**
     * Index 0 describes the binding property and is passed to the delegate in getBinding.
     */
    static final KProperty<Object>[] propertyDelegates = new KProperty[]{Reflection.property1(new PropertyReference1Impl(HowToFragment.class, "binding", "getBinding()Lcom/zenrolio/foundation/android/userinteraction/faq/databinding/FragmentHowToBinding;", 0))};

}
