/*
 * Shows a list of string resource ids in a RecyclerView, one text row per id. RecyclerView calls
 * onCreateViewHolder to inflate the promotionComment layout into a holder, then calls
 * onBindViewHolder to pass the id at a position to bindComment. The holder gets its views only
 * through the binding delegate set up in its constructor with BindingFactory. The list is kept as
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

import bindingdelegates.ViewBindingProperty;

import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ItemPromotionCommentBinding;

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

public final class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {
    /**
     * Each element is a string resource id, not text. The size of the list is the row count.
     */
    private final List<Integer> comments;

    public CommentAdapter(List<Integer> list) {
        Intrinsics.checkNotNullParameter(list, "commentList");
        this.comments = list;
    }

    public CommentViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        int i2 = Layout.promotionComment;
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // attachToRoot is false because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(context).inflate(i2, viewGroup, false);
        // A null from inflate becomes an IllegalStateException instead of a holder with no view.
        if (inflate != null) {
            return new CommentViewHolder(inflate);
        }
        throw new IllegalStateException("Required value was null.".toString());
    }

    public void onBindViewHolder(CommentViewHolder commentViewHolder, int i) {
        Intrinsics.checkNotNullParameter(commentViewHolder, "holder");
        // intValue unboxes the element, so a null entry in the list throws a NullPointerException
        // here.
        commentViewHolder.bindComment(this.comments.get(i).intValue());
    }

    public int getItemCount() {
        return this.comments.size();
    }

    public static final class CommentViewHolder extends RecyclerView.ViewHolder {
        /**
         * Describes the single binding property that getBinding hands to the delegate.
         */
        static final KProperty<?>[] $$bindingProperties = {Reflection.property1(new PropertyReference1Impl(CommentViewHolder.class, "binding", "getBinding()Lcom/zenrolio/foundation/android/userinteraction/subscription/databinding/ItemPromotionCommentBinding;", 0))};
        private final ReadOnlyProperty bindingDelegate;

        public CommentViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            this.bindingDelegate = ViewBindingProperty.viewBinding(this, new BindingFactory());
        }

        private final ItemPromotionCommentBinding getBinding() {
            return (ItemPromotionCommentBinding) this.bindingDelegate.getValue(this, $$bindingProperties[0]);
        }

        public final void bindComment(int i) {
            // setText with an int looks the value up as a string resource, so an id with no
            // matching string throws Resources.NotFoundException.
            getBinding().comment.setText(i);
        }

        // Binds the item layout of this holder on first access.
        private final class BindingFactory extends Lambda<ViewBinding> implements Function1<RecyclerView.ViewHolder, ViewBinding> {
            BindingFactory() {
                super(1);
            }

            @Override
            public final ViewBinding invoke(RecyclerView.ViewHolder viewHolder) {
                Intrinsics.checkNotNullParameter(viewHolder, "it");
                // This binding class must match the promotionComment layout inflated for this
                // holder.
                return new ViewHolderBinder<>(ItemPromotionCommentBinding.class).bind(CommentViewHolder.this);
            }
        }
    }
}
