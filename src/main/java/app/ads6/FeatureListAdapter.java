/*
 * Shows a list of strings in a RecyclerView, one row per string, inflating a feature-item layout
 * for each row and writing the string at the row's position into its text view.
 */
package app.ads6;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import resources.Ids;
import resources.Layouts;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FeatureListAdapter extends RecyclerView.Adapter<FeatureListAdapter.ViewHolder> {

    private final List<String> features;

    public FeatureListAdapter(List<String> features) {
        Intrinsics.checkNotNullParameter(features, "features");
        this.features = features;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The text view is looked up at every bind rather than cached in the holder; if the layout
        // has no view with that id, the row simply stays blank.
        TextView textView = holder.itemView.findViewById(Ids.featureText);
        if (textView != null) {
            textView.setText(features.get(i));
        }
    }

    @Override
    public int getItemCount() {
        return features.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        int itemLayout = Layouts.featureItem;
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        LayoutInflater from = LayoutInflater.from(context);
        Intrinsics.checkNotNullExpressionValue(from, "from(this)");
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout params come from it.
        View inflate = from.inflate(itemLayout, parent, false);
        if (inflate != null) {
            return new ViewHolder(inflate);
        }
        // Reached only if inflation yields null.
        throw new IllegalStateException("Required value was null.".toString());
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
        }
    }
}
