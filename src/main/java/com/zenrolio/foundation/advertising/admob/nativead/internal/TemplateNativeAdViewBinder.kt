/*
 * Inflates a small or medium native ad template, fills it from a NativeAd and registers the
 * populated child views on the NativeAdView. bind picks the layout from the view type and resolves
 * the primary color once. That color is used for the call-to-action background and for the ad
 * label's outline and text. Rounded backgrounds are built in code, with sizes given in dp and
 * converted to pixels through the system display metrics.
 */
package com.zenrolio.foundation.advertising.admob.nativead.internal

import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.TypedValue
import android.util.TypedValue.COMPLEX_UNIT_DIP
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import com.zenrolio.foundation.advertising.admob.R as R_2
import com.zenrolio.foundation.advertising.provider.content.NativeAdViewConfig
import com.zenrolio.foundation.advertising.provider.content.NativeAdViewType
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import kotlin.math.roundToInt

internal class TemplateNativeAdViewBinder : NativeAdViewBinder {

    /**
     * Filled rounded rectangle with a 4 dp radius on all eight corner values, which are an x and a
     * y for each corner; with no inner rect the shape is solid.
     */
    private fun buildAdCallToActionBackgroundDrawable(@ColorInt color: Int): Drawable {
        val roundRadiusSize = 4f
        val roundRadius = TypedValue.applyDimension(COMPLEX_UNIT_DIP, roundRadiusSize, Resources.getSystem().displayMetrics)
        val dimensions = FloatArray(8) { roundRadius }
        val round = RoundRectShape(dimensions, null, null)
        return ShapeDrawable(round).apply {
            paint.color = color
            paint.style = Paint.Style.FILL
        }
    }

    /**
     * Outlined rounded rectangle with a 5 dp radius and a 2 dp stroke. A stroke straddles the
     * shape edge, so the 1 dp inset on the single layer keeps the outer half of the stroke inside
     * the view bounds.
     */
    private fun buildAdLabelBackgroundDrawable(@ColorInt color: Int): Drawable {
        val roundRadiusSize = 5f
        val roundRadius = TypedValue.applyDimension(COMPLEX_UNIT_DIP, roundRadiusSize, Resources.getSystem().displayMetrics)
        val dimensions = FloatArray(8) { roundRadius }
        val round = RoundRectShape(dimensions, null, null)
        val background = ShapeDrawable(round).apply {
            paint.color = color
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = TypedValue.applyDimension(COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics)
        }
        return LayerDrawable(arrayOf(background)).apply {
            // For example, at density 2.0 the inset is 2 px and the stroke is 4 px wide.
            val insetSize = TypedValue.applyDimension(COMPLEX_UNIT_DIP, 1f, Resources.getSystem().displayMetrics).roundToInt()
            setLayerInset(0, insetSize, insetSize, insetSize, insetSize)
        }
    }

    // -1 means no custom color was configured, so the default native color is used
    private fun getPrimaryColor(context: Context, primaryColor: Int): Int =
        if (primaryColor == -1) {
            ContextCompat.getColor(context, R_2.color.native_primary)
        } else {
            primaryColor
        }

    override fun bind(context: Context, nativeAd: NativeAd, adViewConfig: NativeAdViewConfig): NativeAdView {
        // Every view type other than TEMPLATE_MEDIUM gets the small template.
        val templateLayoutId = if (adViewConfig.viewType == NativeAdViewType.TEMPLATE_MEDIUM) {
            R_2.layout.native_ad_template_medium
        } else {
            R_2.layout.native_ad_template_small
        }
        // The view is inflated without a parent, so the root layout params from the XML are not
        // applied. The cast requires the template root to be a NativeAdView.
        val adView = LayoutInflater.from(context)
            .inflate(templateLayoutId, null) as NativeAdView
        val primaryColor = getPrimaryColor(context, adViewConfig.primaryColor)
        adView.mediaView = adView.findViewById<MediaView>(R_2.id.ad_media)
        adView.headlineView = adView.findViewById<TextView>(R_2.id.ad_headline).apply {
            text = nativeAd.headline
        }
        adView.callToActionView = adView.findViewById<TextView>(R_2.id.ad_call_to_action).apply {
            text = nativeAd.callToAction
            background = buildAdCallToActionBackgroundDrawable(primaryColor)
        }
        // Body is optional: it is registered as bodyView only when the template contains an
        // ad_body view, which the nullable lookup allows for.
        adView.findViewById<TextView?>(R_2.id.ad_body)?.also {
            it.text = nativeAd.body
            adView.bodyView = it
        }
        // The icon view is always registered but is hidden when the ad has no icon.
        adView.iconView = adView.findViewById<ImageView>(R_2.id.ad_app_icon).apply {
            if (nativeAd.icon != null) {
                setImageDrawable(nativeAd.icon!!.drawable)
                visibility = VISIBLE
            } else {
                visibility = GONE
            }
        }
        val starRating = nativeAd.starRating
        val adStars = adView.findViewById<RatingBar>(R_2.id.ad_stars)
        val adSecondary = adView.findViewById<TextView>(R_2.id.ad_secondary)
        // Stars take the secondary slot only for a positive rating. A missing or zero rating shows
        // the advertiser, otherwise the store, otherwise empty text.
        if (starRating != null && starRating > 0.0) {
            adStars.rating = starRating.toFloat()
            adStars.visibility = VISIBLE
            adView.starRatingView = adStars
            adSecondary.visibility = GONE
        } else {
            adSecondary.visibility = VISIBLE
            adStars.visibility = GONE
            // The == true check rejects both null and blank values. Only the view whose text is
            // actually shown is registered as advertiserView or storeView.
            if (nativeAd.advertiser?.isNotBlank() == true) {
                adSecondary.text = nativeAd.advertiser
                adView.advertiserView = adSecondary
            } else if (nativeAd.store?.isNotBlank() == true) {
                adSecondary.text = nativeAd.store
                adView.storeView = adSecondary
            } else {
                adSecondary.text = ""
            }
        }
        adView.findViewById<TextView>(R_2.id.ad_label).apply {
            background = buildAdLabelBackgroundDrawable(primaryColor)
            setTextColor(primaryColor)
        }
        adView.setNativeAd(nativeAd)
        return adView
    }
}
