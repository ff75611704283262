/*
 * Shows a RecyclerView list that mixes header text and Feature rows. getItemViewType uses each
 * item's layout resource id as its view type, onCreateViewHolder inflates that layout, and
 * onBindViewHolder sends the row to bindText or bindFeature. A header is drawn by placing the item
 * into the header resource's annotated slot, or else by formatting the header string with the
 * item. Feature rows fill title, subtitle, icon and an optional detail line through view binding.
 */
package app.promotion2

import android.content.Context
import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenrolio.foundation.android.userinteraction.promotion.config.Feature
import com.zenrolio.foundation.android.userinteraction.promotion.databinding.ItemPromotionFeaturesFeatureBinding
import app.viewbinding.fragment.ViewBindingBinder as ViewHolderBinder
import by.kirich1409.viewbindingdelegate.viewBinding

/**
 * items may hold only CharSequence or Feature values, because any other element makes
 * getItemViewType throw.
 */
internal class FeatureListAdapter(private val items: List<Any>) : RecyclerView.Adapter<FeatureListAdapter.FeatureViewHolder>() {

    private fun bindFeature(holder: FeatureViewHolder, feature: Feature) {
        holder.bind(feature)
    }

    private fun bindText(holder: FeatureViewHolder, item: CharSequence) {
        holder.itemView.run {
            this as TextView
            // When styleAppName returns null, for example for a plain String item, the header is
            // formatted with the item as its argument and the item's styling is lost.
            text = styleAppName(context, item) ?: context.getString(R.string.promotion_features_header, item)
        }
    }

    // Puts the item, keeping its single color span, in place of the "app_name" annotation of the header text
    private fun styleAppName(context: Context, item: CharSequence): CharSequence? {
        val content = item as? SpannedString ?: return null
        // Exactly one color span is required, so zero or several spans fall back to the plain
        // formatted header.
        val colorSpan = content.getSpans(0, content.length, ForegroundColorSpan::class.java).singleOrNull() ?: return null
        val colorSpanStart = content.getSpanStart(colorSpan)
        val colorSpanEnd = content.getSpanEnd(colorSpan)

        // A header resource without markup is not returned as a SpannedString, so the cast gives
        // null.
        val text = context.getText(R.string.promotion_features_header) as? SpannedString ?: return null
        val annotation = text.getSpans(0, text.length, Annotation::class.java).firstOrNull {
            it.value == "app_name"
        } ?: return null
        val annotationStart = text.getSpanStart(annotation)
        val annotationEnd = text.getSpanEnd(annotation)

        // The item now starts at annotationStart, so its span offsets shift by that amount: a span
        // at 0..5 with the annotation at 10 lands at 10..15.
        return SpannableString(text.replaceRange(annotationStart, annotationEnd, content)).apply {
            setSpan(
                colorSpan,
                colorSpanStart + annotationStart,
                colorSpanEnd + annotationStart,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = when (items[position]) {
        is CharSequence -> R.layout.item_promotion_features_header
        is Feature -> R.layout.item_promotion_features_feature
        else -> throw IllegalArgumentException()
    }

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) = when (
        getItemViewType(position)) {
        R.layout.item_promotion_features_header -> bindText(holder, items[position] as CharSequence)
        R.layout.item_promotion_features_feature -> bindFeature(holder, items[position] as Feature)
        else -> throw IllegalStateException("Something went wrong")
    }

    /**
     * viewType is the layout id from getItemViewType, so both row kinds share this one holder
     * class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder =
        FeatureViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    /**
     * A header layout's root must be a TextView, because bindText casts itemView to it.
     */
    class FeatureViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {

        private val binding by viewBinding { ViewHolderBinder(ItemPromotionFeaturesFeatureBinding::class.java).bind(this) }

        fun bind(feature: Feature) = binding.run {
            subtitleView.text = rootView.context.getString(feature.descriptionResId)
            iconView.setImageResource(feature.iconResId)
            titleView.text = rootView.context.getString(feature.titleResId)

            // Recycled holders keep their old state, so both branches set visibility, and GONE
            // also frees the detail view's space.
            if (feature.isHighlighted) {
                detailView.text = rootView.context.getString(R.string.promotion_features_activation_date)
                detailView.visibility = View.VISIBLE
            } else {
                detailView.visibility = View.GONE
            }
        }
    }
}
