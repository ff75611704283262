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

import wg.s_2;

/**
 * Shows one text row per feature string. The list is kept as given, so later changes to it need a
 * notify call to appear.
 */
public final class FeatureListAdapter extends RecyclerView.Adapter<FeatureListAdapter.ViewHolder> {

    private final List<String> features;

    public FeatureListAdapter(List<String> features) {
        s_2.f(features, "features");
        this.features = features;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        s_2.f(holder, "holder");
        TextView textView = holder.itemView.findViewById(Ids.featureText);
        // If the inflated layout has no featureText view, the row stays blank instead of crashing.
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
        s_2.f(parent, "parent");
        int itemLayout = Layouts.featureItem;
        Context context = parent.getContext();
        s_2.e(context, "context");
        LayoutInflater from = LayoutInflater.from(context);
        s_2.e(from, "from(this)");
        // attachToRoot is false because RecyclerView adds the row itself. Passing parent still
        // applies its layout params.
        View inflate = from.inflate(itemLayout, parent, false);
        if (inflate != null) {
            return new ViewHolder(inflate);
        }
        // Reached only if inflation returns null.
        throw new IllegalStateException("Required value was null.".toString());
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
            s_2.f(view, "view");
        }
    }
}
