/*
 * Builds a Black Friday discount ad view from the in-house configuration and logs its display and
 * click events. createInHouseView returns a custom-drawn BlackFridayBannerView only when both the
 * banner configuration and its sales period configuration are present; otherwise it returns a
 * blank placeholder View. Only the first case stores salesPeriodConfiguration, so onClick opens
 * the discount link and logs a click only after a real banner has been built. The nested view
 * sizes itself from the drawing model's desired width and the params' aspect ratio. It passes its
 * padded bounds to the model on each size change and lets the drawer paint the artwork.
 */
package com.zenrolio.foundation.advertising.inhouse.variant

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import bb.Analytics
import com.zenrolio.foundation.advertising.inhouse.InHouseEvents
import com.zenrolio.foundation.advertising.inhouse.R
import com.zenrolio.foundation.advertising.inhouse.variant.internal.BlackFridayBannerDrawer
import com.zenrolio.foundation.advertising.inhouse.variant.internal.BlackFridayBannerDrawingModel
import com.zenrolio.foundation.advertising.inhouse.variant.internal.BlackFridayBannerParams
import d8.Foundation
import ja.SafeClickListener
import kotlin.ranges.coerceAtMost
import n7.InHouseView
import v7.InHouseConfiguration
import v7.SalesPeriodConfiguration

/*
 * Shows in-house 'Black Friday Banner' ad.
 */
internal class BlackFridayBanner(
    activity: Activity,
    private val inHouseConfiguration: InHouseConfiguration,
    darkTheme: Boolean
) : InHouseAdVariant(activity, null, darkTheme) {
    /**
     * Stays null until createInHouseView builds a real banner, and onClick reads null as "no link
     * to open".
     */
    private var salesPeriodConfiguration: SalesPeriodConfiguration? = null

    override fun createInHouseView(parent: ViewGroup, clickListener: View.OnClickListener): InHouseView {
        val config = inHouseConfiguration.blackFridayBannerConfiguration
        if (config == null) {
            return createEmptyInHouseView(parent)
        }

        val salesPeriodConfiguration = config.salesPeriodConfiguration
        if (salesPeriodConfiguration != null) {
            // This is the only place the field is assigned, so a later call that falls back to the
            // placeholder leaves the earlier value in place.
            this.salesPeriodConfiguration = salesPeriodConfiguration
            return BlackFridayBannerView(activity, clickListener, salesPeriodConfiguration)
        } else {
            return createEmptyInHouseView(parent)
        }
    }

    /**
     * Skipped entirely when no banner was built, so the link open and the click event always
     * happen together.
     */
    override fun onClick() {
        salesPeriodConfiguration?.let { configuration ->
            Foundation.instance.linkOpener.openLink(activity, "discountBanner", configuration.discountUrl)
            Analytics.getInstance().logger.logEvent(InHouseEvents.createBlackFridayBannerClickEvent())
        }
    }

    /**
     * The display event is logged without checking salesPeriodConfiguration.
     */
    override fun onShow() {
        Analytics.getInstance().logger.logEvent(InHouseEvents.createBlackFridayBannerDisplayEvent())
    }

    /**
     * The placeholder is an empty View with no drawing, and it ignores theme changes.
     */
    private fun createEmptyInHouseView(parent: ViewGroup): InHouseView {
        return object : InHouseView {
            private val fakeView = View(parent.context)

            override val view: View
                get() = fakeView

            override fun setDarkTheme(darkTheme: Boolean) {
            }
        }
    }

    /**
     * Params, drawing model and drawer share one params instance. The model holds the geometry and
     * paints computed in onSizeChanged, and the drawer uses them when the view draws.
     */
    class BlackFridayBannerView(
        context: Context,
        clickListener: View.OnClickListener,
        configuration: SalesPeriodConfiguration
    ) : View(context), InHouseView {

        private val params = BlackFridayBannerParams(this, configuration)
        private val drawingModel = BlackFridayBannerDrawingModel(params)
        private val drawer = BlackFridayBannerDrawer(params, drawingModel)

        private fun buildRippleDrawable(): RippleDrawable =
            RippleDrawable(
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.redist_button_ripple)), null,
                ShapeDrawable(RectShape())
            )

        init {
            // The ripple colour comes from a resource, and a plain rectangle masks the ripple.
            // Making the view clickable and focusable lets the background react to presses.
            background = buildRippleDrawable()
            isClickable = true
            isFocusable = true
            setOnClickListener(SafeClickListener(clickListener))
        }

        /**
         * The banner artwork is drawn first, and super.draw then paints the ripple background over
         * it, so the press feedback shows on top of the artwork.
         */
        override fun draw(canvas: Canvas) {
            drawer.onDraw(canvas)

            super.draw(canvas)
        }

        override val view: View
            get() = this

        /**
         * The banner ignores theme changes and takes its colours only from params.
         */
        override fun setDarkTheme(darkTheme: Boolean) {
        }

        public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            // width
            val desiredWidth = drawingModel.measureDesiredWidth()

            val widthMode = MeasureSpec.getMode(widthMeasureSpec)
            val widthSize = MeasureSpec.getSize(widthMeasureSpec)
            // Example: with desiredWidth 300 and AT_MOST 250 the width becomes 250. With
            // aspectRatio 4 the height is then 62, because it is derived from the final width, not
            // the desired one, and truncated.
            val width = when (widthMode) {
                MeasureSpec.AT_MOST -> desiredWidth.coerceAtMost(widthSize)
                MeasureSpec.EXACTLY -> widthSize
                else -> desiredWidth
            }

            // height
            val desiredHeight = (width / params.aspectRatio).toInt()

            val heightMode = MeasureSpec.getMode(heightMeasureSpec)
            val heightSize = MeasureSpec.getSize(heightMeasureSpec)
            val height = when (heightMode) {
                MeasureSpec.AT_MOST -> desiredHeight.coerceAtMost(heightSize)
                MeasureSpec.EXACTLY -> heightSize
                else -> desiredHeight
            }

            setMeasuredDimension(width, height)
        }

        /**
         * setupDrawArea must run before recalculateInternalLayout because every layout step reads
         * drawArea, which excludes the padding.
         */
        public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            super.onSizeChanged(w, h, oldw, oldh)

            drawingModel.setupDrawArea(
                paddingLeft.toFloat(),
                paddingTop.toFloat(),
                w.toFloat() - paddingRight.toFloat(),
                h.toFloat() - paddingBottom.toFloat()
            )

            drawingModel.recalculateInternalLayout()
        }
    }
}
