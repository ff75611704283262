/*
 * Shows a list of PurchaseFeature items in a RecyclerView, one row per feature. RecyclerView calls
 * onCreateViewHolder to inflate a row layout and wrap it in a FeatureViewHolder. It then calls
 * onBindViewHolder to fill that row's title and description text from the feature at the given
 * position. Each holder reaches its views through a view binding delegate built in its
 * constructor.
 */
package app.purchase2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.common.LayoutIds;
import app.viewbinding.fragment.ViewBindingBinder;
import by.kirich1409.viewbindingdelegate.ViewHolderBindings;

import com.zenrolio.foundation.android.userinteraction.databinding.ItemPurchaseFeatureBinding;

import kotlin.reflect.KProperty;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.properties.ReadOnlyProperty;

public final class PurchaseFeatureAdapter extends RecyclerView.Adapter<PurchaseFeatureAdapter.FeatureViewHolder> {

  /**
   * Held by reference, not copied; RecyclerView redraws rows only after the adapter is notified of
   * changes.
   */
  private final List<PurchaseFeature> features;

  public PurchaseFeatureAdapter(List<PurchaseFeature> features) {
    super();
    Intrinsics.checkNotNullParameter(features, "features");
    this.features = features;
  }

  public static final class FeatureViewHolder extends RecyclerView.ViewHolder {
    /**
     * Delegate that yields the ItemPurchaseFeatureBinding for this holder's view, read through
     * getBinding.
     */
    private final ReadOnlyProperty binding;

    public final ItemPurchaseFeatureBinding getBinding() {
      return (ItemPurchaseFeatureBinding) binding.getValue(this, delegatedProperties[0]);
    }

    public FeatureViewHolder(View view) {
      super(view);
      Intrinsics.checkNotNullParameter(view, "view");
      // The factory ignores its argument and binds against this holder through ViewBindingBinder.
      binding = ViewHolderBindings.viewBinding(this, it -> {
        return new ViewBindingBinder<>(ItemPurchaseFeatureBinding.class).bind(this);
      });
    }

    /**
     * Property metadata for binding, passed as the property argument to the delegate's getValue;
     * its getter signature string must match getBinding.
     */
    static final KProperty[] delegatedProperties;

    static {
      delegatedProperties = new KProperty[]{
          Reflection.property1(new PropertyReference1Impl(
              FeatureViewHolder.class,
              "binding",
              "getBinding()Lcom/zenrolio/foundation/android/userinteraction/databinding/ItemPurchaseFeatureBinding;",
              0
          ))
      };
    }
  }

  public int getItemCount() {
    return features.size();
  }

  /**
   * position must lie within features, or get throws.
   */
  public void onBindViewHolder(FeatureViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    holder.getBinding().title.setText(features.get(position).getTitle());
    holder.getBinding().featureDescription.setText(features.get(position).getSummary());
  }

  public FeatureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    int layoutResId = LayoutIds.itemPurchaseFeature;
    Context context = parent.getContext();
    Intrinsics.checkNotNullExpressionValue(context, "context");
    LayoutInflater inflater = LayoutInflater.from(context);
    Intrinsics.checkNotNullExpressionValue(inflater, "from(this)");
    // attachToRoot is false: parent only supplies layout params, and RecyclerView attaches the row
    // itself.
    View inflate = inflater.inflate(layoutResId, parent, false);

    // A null inflate result ends in an IllegalStateException rather than a holder with no view.
    if (inflate == null) {
      String errorMessage = "Required value was null.".toString();
      throw new IllegalStateException(errorMessage);
    }

    return new FeatureViewHolder(inflate);
  }
}
