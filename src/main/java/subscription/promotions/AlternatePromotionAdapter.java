/*
 * Shows a list of PromotionView items in a RecyclerView, one row per item, each with an icon, a
 * title and a subtitle. RecyclerView calls onCreateViewHolder to inflate the promotionFeatures2
 * layout into a new holder, then calls onBindViewHolder to copy the item at a position into that
 * holder's views. The holder reaches its views only through the binding delegate built in its
 * constructor, which wraps BindingFactory. The list is kept as passed, so the adapter sees later
 * changes to it, but rows redraw only after RecyclerView is notified.
 */
package subscription.promotions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import by.kirich1409.viewbindingdelegate.ViewHolderBindings;

import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ItemPromotionFeatures2Binding;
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

import app.viewbinding.fragment.ViewBindingBinder;

public final class AlternatePromotionAdapter extends RecyclerView.Adapter<AlternatePromotionAdapter.AlternatePromotionViewHolder> {
    /**
     * The list is held by reference, not copied. Its size is the row count, and each position
     * indexes it directly.
     */
    private final List<PromotionView> items;

    public AlternatePromotionAdapter(List<PromotionView> list) {
        Intrinsics.checkNotNullParameter(list, "itemsList");
        this.items = list;
    }

    public AlternatePromotionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        int i2 = Layout.promotionFeatures2;
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // attachToRoot is false because RecyclerView adds the row itself. With true, inflate would
        // return the parent instead of the row.
        View inflate = LayoutInflater.from(context).inflate(i2, viewGroup, false);
        // An unexpected null from inflate becomes an IllegalStateException instead of a holder
        // with no view.
        if (inflate != null) {
            return new AlternatePromotionViewHolder(inflate);
        }
        throw new IllegalStateException("Required value was null.".toString());
    }

    public void onBindViewHolder(AlternatePromotionViewHolder alternatePromotionViewHolder, int i) {
        Intrinsics.checkNotNullParameter(alternatePromotionViewHolder, "holder");
        // Position i lies between 0 and getItemCount() minus 1. With three items, positions 0, 1
        // and 2 read list entries 0, 1 and 2.
        alternatePromotionViewHolder.bind(this.items.get(i));
    }

    public int getItemCount() {
        return this.items.size();
    }

    public static final class AlternatePromotionViewHolder extends RecyclerView.ViewHolder {
        /**
         * Describes the binding property passed to the delegate in getValue. Index 0 is its only
         * entry.
         */
        static final KProperty<?>[] bindingProperties = {Reflection.property1(new PropertyReference1Impl(AlternatePromotionViewHolder.class, "binding", "getBinding()Lcom/zenrolio/foundation/android/userinteraction/subscription/databinding/ItemPromotionFeatures2Binding;", 0))};
        private final ReadOnlyProperty bindingDelegate;

        public AlternatePromotionViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            this.bindingDelegate = ViewHolderBindings.viewBinding(this, new BindingFactory());
        }

        private final ItemPromotionFeatures2Binding getBinding() {
            // The binding is read through the delegate on each call, so the three lines in bind
            // each ask the delegate for it.
            return (ItemPromotionFeatures2Binding) this.bindingDelegate.getValue(this, bindingProperties[0]);
        }

        public final void bind(PromotionView promotionView) {
            Intrinsics.checkNotNullParameter(promotionView, "item");
            // The image value is used as a resource id, so it must name a drawable that the app
            // contains.
            getBinding().icon.setImageResource(promotionView.getImage());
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
                // The holder itself is bound, so this binding class must match the layout inflated
                // in onCreateViewHolder.
                return new ViewBindingBinder<>(ItemPromotionFeatures2Binding.class).bind(AlternatePromotionViewHolder.this);
            }
        }
    }
}
