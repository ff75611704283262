/*
 * Renders a single-choice list of radio buttons whose labels are string resource ids. The adapter
 * keeps the selected row index in selectedPosition; each bind checks the button only for that row
 * and installs a click handler. A click redraws the old and new rows, stores the holder's adapter
 * position as the new selection, and passes the clicked row's resource id to the caller's
 * listener. View binding for each row is obtained through a delegate that BindingFactory feeds.
 */
package app.feedback2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolio.foundation.android.userinteraction.databinding.ItemFeedbackQuizBinding;

import java.util.List;

import app.common.Layouts;

import androidx.viewbinding.ViewBinding;

import app.viewbinding.fragment.ViewBindingBinder;

import by.kirich1409.viewbindingdelegate.ViewHolderBindings;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.reflect.KProperty;

import kotlin.properties.ReadOnlyProperty;

public final class FeedbackQuizAdapter extends RecyclerView.Adapter<FeedbackQuizAdapter.QuizViewHolder> {
    private final List<Integer> items;

    private final Function1<Integer, Unit> itemClickListener;

    /**
     * Starts at -1, meaning no row is selected.
     */
    private int selectedPosition;


    public FeedbackQuizAdapter(List<Integer> items, Function1<? super Integer, Unit> itemClickListener) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
        this.items = items;
        this.itemClickListener = (Function1<Integer, Unit>) itemClickListener;
        this.selectedPosition = -1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(QuizViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        // Each item is a string resource id, resolved to text in bind.
        int item = ((Number) items.get(position)).intValue();
        // Set at every bind so a recycled holder never keeps the check state of the row it showed
        // before.
        holder.getBinding().radioButton.setChecked(selectedPosition == position);
        holder.bind(item);
    }

    @Override
    public QuizViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        int itemLayout = Layouts.itemFeedbackQuiz;
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        LayoutInflater from = LayoutInflater.from(context);
        Intrinsics.checkNotNullExpressionValue(from, "from(this)");
        View inflate = from.inflate(itemLayout, parent, false);
        View view = inflate;
        if (view != null)
            return new QuizViewHolder(view, (Function1<? super Integer, Unit>)itemClickListener);
        else
            throw new IllegalStateException("Required value was null.".toString());
    }

    public final class QuizViewHolder extends RecyclerView.ViewHolder {
        private final View view;
        private final Function1<Integer, Unit> clickListener;
        private final ReadOnlyProperty binding;

        /**
         * Property reference passed to the delegate's getValue; index 0 is the binding property.
         */
        static final KProperty<Object>[] bindingDelegates = new KProperty[]{Reflection.property1(new PropertyReference1Impl(QuizViewHolder.class, "binding", "getBinding()Lcom/zenrolio/foundation/android/userinteraction/databinding/ItemFeedbackQuizBinding;", 0))};

        public QuizViewHolder(View view, Function1<? super Integer, Unit> itemClickListener) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");

            this.view = view;
            this.clickListener = (Function1<Integer, Unit>) itemClickListener;
            // The delegate obtains the binding through BindingFactory when getBinding reads it.
            this.binding = ViewHolderBindings.viewBinding(this, new BindingFactory(this));
        }

        public final void bind(int data) {
            getBinding().radioButton.setText(view.getContext().getString(data));
            // The listener is replaced at every bind so it captures this row's current resource
            // id.
            this.itemView.setOnClickListener((v) -> onItemClicked(FeedbackQuizAdapter.this, this, data, v));
        }

        public final ItemFeedbackQuizBinding getBinding() {
            return (ItemFeedbackQuizBinding) binding.getValue(this, bindingDelegates[0]);
        }

        private static final void onItemClicked(FeedbackQuizAdapter adapter, QuizViewHolder holder, int data, View view) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(holder, "this$1");

            // The previous row is redrawn so its button unchecks; the redraw runs at the next
            // layout pass, after selectedPosition is reassigned below.
            int previousPosition = getSelectedPosition(adapter);
            adapter.notifyItemChanged(previousPosition);

            // getBindingAdapterPosition reflects the holder's current place, which can differ from
            // the position it was bound at if items moved.
            FeedbackQuizAdapter.setSelectedPosition(adapter, holder.getBindingAdapterPosition());

            int newPosition = getSelectedPosition(adapter);
            adapter.notifyItemChanged(newPosition);
            // The listener gets the resource id, not the row index; e.g. clicking the row bound to
            // id R yields invoke(R).
            holder.clickListener.invoke(data);
        }

        public static final class BindingFactory extends Lambda<ViewBinding> implements Function1<RecyclerView.ViewHolder, ViewBinding> {

            final RecyclerView.ViewHolder viewHolder;

            public BindingFactory(RecyclerView.ViewHolder viewHolder) {
                super(1);
                this.viewHolder = viewHolder;
            }

            @Override
            public final ViewBinding invoke(RecyclerView.ViewHolder viewHolder1) {
                Intrinsics.checkNotNullParameter(viewHolder1, "it");
                Class cls = ItemFeedbackQuizBinding.class;
                // Binds the holder captured at construction rather than the argument; the class
                // object tells the binder which binding type to build.
                return new ViewBindingBinder<>(cls).bind(this.viewHolder);
            }
        }
    }

    /**
     * Static accessors used by the holder's click handler to read and write the adapter's
     * selection.
     */
    public static final int getSelectedPosition(FeedbackQuizAdapter adapter) {
        return adapter.selectedPosition;
    }

    public static final void setSelectedPosition(FeedbackQuizAdapter adapter, int value) {
        adapter.selectedPosition = value;
    }
}
