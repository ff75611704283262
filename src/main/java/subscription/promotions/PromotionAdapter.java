/*
 * Shows a list of PromotionView items in a RecyclerView, one row per item, each with an image, a
 * title and a subtitle. RecyclerView calls onCreateViewHolder to inflate the promotionFeatures
 * layout into a holder, then calls onBindViewHolder to copy the item at a position into its views.
 * Views are reached only through the binding delegate created in the holder's constructor from
 * BindingFactory. The list is kept as passed, so the adapter sees later changes to it, but rows
 * redraw only after RecyclerView is notified.
 */
package subscription.promotions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import bindingdelegates.ViewBindingProperty;

import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ItemPromotionFeaturesBinding;
import com.zenrolio.foundation.android.userinteraction.subscription.model.PromotionView;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import resources.Layout;

import viewbinders.ViewHolderBinder;

public final class PromotionAdapter extends RecyclerView.Adapter<PromotionAdapter.PromotionViewHolder> {
    /**
     * The list is held by reference. Its size gives the row count, and each position reads the
     * entry at the same index.
     */
    private final List<PromotionView> items;

    public PromotionAdapter(List<PromotionView> list) {
        Intrinsics.checkNotNullParameter(list, "itemsList");
        this.items = list;
    }

    @Override
    public PromotionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        int i2 = Layout.promotionFeatures;
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // attachToRoot is false because RecyclerView attaches the row, and with true inflate would
        // return the parent instead of the row.
        View inflate = LayoutInflater.from(context).inflate(i2, viewGroup, false);
        // A null from inflate becomes an IllegalStateException instead of a holder with no view.
        if (inflate != null) {
            return new PromotionViewHolder(inflate);
        }
        throw new IllegalStateException("Required value was null.".toString());
    }

    public void onBindViewHolder(PromotionViewHolder promotionViewHolder, int i) {
        Intrinsics.checkNotNullParameter(promotionViewHolder, "holder");
        // Position i lies between 0 and getItemCount() minus 1. With four items, position 3 binds
        // the last entry.
        promotionViewHolder.bind(this.items.get(i));
    }

    public int getItemCount() {
        return this.items.size();
    }

    public static final class PromotionViewHolder extends RecyclerView.ViewHolder {
        /**
         * Describes the only binding property that getBinding hands to the delegate.
         */
        static final KProperty<?>[] $$bindingProperties = {Reflection.property1(new PropertyReference1Impl(PromotionViewHolder.class, "binding", "getBinding()Lcom/zenrolio/foundation/android/userinteraction/subscription/databinding/ItemPromotionFeaturesBinding;", 0))};
        private final ReadOnlyProperty bindingDelegate;

        public PromotionViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            this.bindingDelegate = ViewBindingProperty.viewBinding(this, new BindingFactory());
        }

        private final ItemPromotionFeaturesBinding getBinding() {
            // Each call reads the binding through the delegate, so bind asks for it three times.
            return (ItemPromotionFeaturesBinding) this.bindingDelegate.getValue(this, $$bindingProperties[0]);
        }

        public final void bind(PromotionView promotionView) {
            Intrinsics.checkNotNullParameter(promotionView, "item");
            // The image value is used as a resource id and must name a drawable in the app. The
            // target view here is image, not icon.
            getBinding().image.setImageResource(promotionView.getImage());
            getBinding().title.setText(promotionView.getTitle());
            getBinding().subtitle.setText(promotionView.getSubtitle());
        }

        // Binds the item layout of this holder on first access.
        private final class BindingFactory extends Lambda<ViewBinding> implements Function1<RecyclerView.ViewHolder, ViewBinding> {
            BindingFactory() {
                super(1);
            }

            @Override
            public final ViewBinding invoke(RecyclerView.ViewHolder viewHolder) {
                Intrinsics.checkNotNullParameter(viewHolder, "it");
                // This binding class must match the promotionFeatures layout inflated in
                // onCreateViewHolder, or binding the holder fails.
                return new ViewHolderBinder<>(ItemPromotionFeaturesBinding.class).bind(PromotionViewHolder.this);
            }
        }
    }
}
