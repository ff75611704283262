/*
 * Shows a list of strings in a RecyclerView, one title row per string. RecyclerView calls
 * onCreateViewHolder to inflate the subscriptionFeature layout into a holder, then calls
 * onBindViewHolder to hand the string at a position to bindFeature. The holder gets its views only
 * through the binding delegate made in its constructor from BindingFactory. The list is kept as
 * passed, so the adapter sees later changes to it, but rows redraw only after RecyclerView is
 * notified.
 */
package subscription.promotions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import by.kirich1409.viewbindingdelegate.ViewHolderBindings;

import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ItemSubscriptionFeatureBinding;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import resources.Layout;

import app.viewbinding.fragment.ViewBindingBinder;

public final class FeatureListAdapter extends RecyclerView.Adapter<FeatureListAdapter.FeatureListViewHolder> {
    /**
     * The texts are shown as given, not looked up as resources. The size of the list sets the row
     * count.
     */
    private final List<String> features;

    public FeatureListAdapter(List<String> list) {
        Intrinsics.checkNotNullParameter(list, "featuresList");
        this.features = list;
    }

    public FeatureListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        int i2 = Layout.subscriptionFeature;
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // attachToRoot is false because RecyclerView adds the inflated row to the parent itself.
        View inflate = LayoutInflater.from(context).inflate(i2, viewGroup, false);
        // An unexpected null from inflate becomes an IllegalStateException instead of a holder
        // with no view.
        if (inflate != null) {
            return new FeatureListViewHolder(inflate);
        }
        throw new IllegalStateException("Required value was null.".toString());
    }

    public void onBindViewHolder(FeatureListViewHolder featureListViewHolder, int i) {
        Intrinsics.checkNotNullParameter(featureListViewHolder, "holder");
        // Positions map one to one onto list indexes. With two features, position 1 shows the
        // second string.
        featureListViewHolder.bindFeature(this.features.get(i));
    }

    public int getItemCount() {
        return this.features.size();
    }

    public static final class FeatureListViewHolder extends RecyclerView.ViewHolder {
        /**
         * Describes the single binding property that the delegate receives in getBinding.
         */
        static final KProperty<?>[] bindingProperties = {Reflection.property1(new PropertyReference1Impl(FeatureListViewHolder.class, "binding", "getBinding()Lcom/zenrolio/foundation/android/userinteraction/subscription/databinding/ItemSubscriptionFeatureBinding;", 0))};
        private final ReadOnlyProperty bindingDelegate;

        public FeatureListViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.bindingDelegate = ViewHolderBindings.viewBinding(this, new BindingFactory());
        }

        private final ItemSubscriptionFeatureBinding getBinding() {
            return (ItemSubscriptionFeatureBinding) this.bindingDelegate.getValue(this, bindingProperties[0]);
        }

        public final void bindFeature(String str) {
            // A null entry in the list fails here with an exception before any text is set.
            Intrinsics.checkNotNullParameter(str, "item");
            getBinding().title.setText(str);
        }

        // Binds the item layout of this holder on first access.
        private final class BindingFactory extends Lambda<ViewBinding> implements Function1<RecyclerView.ViewHolder, ViewBinding> {
            BindingFactory() {
                super(1);
            }

            @Override
            public final ViewBinding invoke(RecyclerView.ViewHolder viewHolder) {
                Intrinsics.checkNotNullParameter(viewHolder, "it");
                // The holder is bound with the class of the subscriptionFeature layout, which
                // onCreateViewHolder inflates, so the two must stay in step.
                return new ViewBindingBinder<>(ItemSubscriptionFeatureBinding.class).bind(FeatureListViewHolder.this);
            }
        }
    }
}
