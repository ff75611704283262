package app.feedback2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolio.foundation.android.userinteraction.databinding.ItemFeedbackQuizBinding;

import java.util.List;

import app.common.Layouts;

import j1.a_2;

import kg.f0_2;

import vg.l_2;

import wg.e0_2;
import wg.j0_2;
import wg.s_2;
import wg.t_2;

import dh.j_2;

import zg.c_2;

/**
 * Single-choice list of string resource ids. At most one row is shown checked.
 */
public final class FeedbackQuizAdapter extends RecyclerView.Adapter<FeedbackQuizAdapter.QuizViewHolder> {
    private final List<Integer> items;

    private final l_2<Integer, f0_2> itemClickListener;

    /**
     * -1 means nothing is selected yet.
     */
    private int selectedPosition;


    public FeedbackQuizAdapter(List<Integer> items, l_2<? super Integer, f0_2> itemClickListener) {
        s_2.f(items, "items");
        s_2.f(itemClickListener, "itemClickListener");
        this.items = items;
        this.itemClickListener = (l_2<Integer, f0_2>) itemClickListener;
        this.selectedPosition = -1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(QuizViewHolder holder, int position) {
        s_2.f(holder, "holder");

        int item = ((Number) items.get(position)).intValue();
        // Set on every bind because holders are recycled. Without it, a reused row would keep its
        // previous check.
        holder.getBinding().radioButton.setChecked(selectedPosition == position);
        holder.bind(item);
    }

    @Override
    public QuizViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        s_2.f(parent, "parent");

        int itemLayout = Layouts.itemFeedbackQuiz;
        Context context = parent.getContext();
        s_2.e(context, "context");
        LayoutInflater from = LayoutInflater.from(context);
        s_2.e(from, "from(this)");
        View inflate = from.inflate(itemLayout, parent, false);
        View view = inflate;
        if (view != null)
            return new QuizViewHolder(view, (l_2<? super Integer, f0_2>)itemClickListener);
        else
            throw new IllegalStateException("Required value was null.".toString());
    }

    public final class QuizViewHolder extends RecyclerView.ViewHolder {
        private final View view;
        private final l_2<Integer, f0_2> clickListener;
        private final c_2 binding;

        static final j_2<Object>[] bindingDelegates = new j_2[]{j0_2.h(new e0_2(QuizViewHolder.class, "binding", "getBinding()Lcom/zenrolio/foundation/android/userinteraction/databinding/ItemFeedbackQuizBinding;", 0))};

        public QuizViewHolder(View view, l_2<? super Integer, f0_2> itemClickListener) {
            super(view);
            s_2.f(view, "view");
            s_2.f(itemClickListener, "itemClickListener");

            this.view = view;
            this.clickListener = (l_2<Integer, f0_2>) itemClickListener;
            // The binding comes from the holder's own item view through BindingFactory.
            this.binding = k5.a_2.d(this, new BindingFactory(this));
        }

        public final void bind(int data) {
            // data is a string resource id, shown as the radio label.
            getBinding().radioButton.setText(view.getContext().getString(data));
            // The listener is replaced on each bind so it captures the current row's resource id.
            this.itemView.setOnClickListener((v) -> onItemClicked(FeedbackQuizAdapter.this, this, data, v));
        }

        public final ItemFeedbackQuizBinding getBinding() {
            return (ItemFeedbackQuizBinding) binding.a(this, bindingDelegates[0]);
        }

        private static final void onItemClicked(FeedbackQuizAdapter this$0, QuizViewHolder this$1, int data, View view) {
            s_2.f(this$0, "this$0");
            s_2.f(this$1, "this$1");

            // The old row is redrawn first to clear its check. Then the selection moves, the new
            // row is redrawn, and the listener receives the resource id, not the position.
            int previousPosition = getSelectedPosition(this$0);
            this$0.notifyItemChanged(previousPosition);

            // getBindingAdapterPosition returns NO_POSITION (-1) while the holder is detached from
            // the adapter. Selection then becomes empty.
            FeedbackQuizAdapter.setSelectedPosition(this$0, this$1.getBindingAdapterPosition());

            int newPosition = getSelectedPosition(this$0);
            this$0.notifyItemChanged(newPosition);
            this$1.clickListener.invoke(data);
        }

        public static final class BindingFactory extends t_2 implements l_2<RecyclerView.ViewHolder, a_2> {

            final RecyclerView.ViewHolder viewHolder;

            public BindingFactory(RecyclerView.ViewHolder viewHolder) {
                super(1);
                this.viewHolder = viewHolder;
            }

            @Override
            public final a_2 invoke(RecyclerView.ViewHolder viewHolder1) {
                s_2.f(viewHolder1, "it");
                Class cls = ItemFeedbackQuizBinding.class;
                return new o5.a_2(cls).b(this.viewHolder);
            }
        }
    }

    /**
     * Static accessors that let the inner holder read and write selectedPosition.
     */
    public static final int getSelectedPosition(FeedbackQuizAdapter $this) {
        return $this.selectedPosition;
    }

    public static final void setSelectedPosition(FeedbackQuizAdapter $this, int value) {
        $this.selectedPosition = value;
    }
}
