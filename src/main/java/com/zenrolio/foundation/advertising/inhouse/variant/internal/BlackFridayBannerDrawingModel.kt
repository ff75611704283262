/*
 * Computes and caches the geometry, paths and paints for the banner. A gradient background block
 * holds the icon and the Black Friday text, and a discount block sits on the opposite side; both
 * are mirrored when isRtl. Callers set drawArea through setupDrawArea and then call
 * recalculateInternalLayout. Inside params.withScalableParams, that method sizes the discount text
 * first and derives from its measured width the borderX that separates the blocks. It then builds
 * the paths, icon bounds, text areas, text sizes and gradients, and later steps read the results
 * of earlier ones. The public fields are read at draw time, and the model also writes into params:
 * the icon corner radius and the icon bounds.
 */
package com.zenrolio.foundation.advertising.inhouse.variant.internal

import android.content.res.Resources
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import f1.DisplayUnits
import kotlin.math.min

class BlackFridayBannerDrawingModel(
    private val params: BlackFridayBannerParams
) {
    /**
     * Read once at construction, so a later change of direction in params is not seen here.
     */
    private val isRtl = params.isRtl

    val drawArea = RectF()
    val iconDrawArea = Rect()

    val blackFridayTextBounds = Rect()
    val blackFridayTextAvailableDrawArea = RectF()

    val discountTextBounds = Rect()
    val discountTextAvailableDrawArea = RectF()

    val backgroundPath = Path()
    val backgroundPaint = Paint()

    val discountBackgroundPath = Path()
    val discountBackgroundPaint = Paint()

    /**
     * The fill is transparent while the shadow colour has its own alpha (0.19 × 255 gives 48), so
     * drawing with this paint shows only the shadow.
     */
    val iconShadowPaint =
        Paint().apply {
            color = Color.TRANSPARENT
            val shadowRadius = DisplayUnits.dpToPx(1.4f, Resources.getSystem().displayMetrics)
            val dY = DisplayUnits.dpToPx(2f, Resources.getSystem().displayMetrics)
            setShadowLayer(shadowRadius, 0f, dY, Color.argb((0.19f * 255).toInt(), 0, 0, 0))
        }

    /**
     * This starting textSize is replaced by setupBlackFridayTextSize, and the gradient shader is
     * added in setupBlackFridayTextPaint.
     */
    val blackFridayTextPaint =
        Paint().apply {
            typeface = Typeface.DEFAULT_BOLD
            textSize = DisplayUnits.dpToPx(22.55f, Resources.getSystem().displayMetrics)
            textAlign = Paint.Align.CENTER
        }

    /**
     * Copies the text paint, then switches to a transparent fill with a shadow layer.
     * setupBlackFridayTextSize keeps its text size in step with the main paint so the shadow lines
     * up.
     */
    val blackFridayTextShadowPaint =
        Paint(blackFridayTextPaint).apply {
            color = Color.TRANSPARENT
            val shadowRadius = DisplayUnits.dpToPx(3.34f, Resources.getSystem().displayMetrics)
            val dY = DisplayUnits.dpToPx(1.84f, Resources.getSystem().displayMetrics)
            setShadowLayer(shadowRadius, 0f, dY, Color.argb((0.44f * 255).toInt(), 0, 0, 0))
        }

    /**
     * The starting textSize is replaced by setupDiscountTextSize. The colour and the shadow are
     * kept.
     */
    val discountTextPaint =
        Paint().apply {
            typeface = Typeface.DEFAULT_BOLD
            color = params.discountTextColor
            textSize = DisplayUnits.dpToPx(30f, Resources.getSystem().displayMetrics)
            textAlign = Paint.Align.CENTER

            val shadowRadius = DisplayUnits.dpToPx(1.6f, Resources.getSystem().displayMetrics)
            val dY = DisplayUnits.dpToPx(2f, Resources.getSystem().displayMetrics)
            setShadowLayer(shadowRadius, 0f, dY, Color.argb((0.16f * 255).toInt(), 0, 0, 0))
        }

    fun measureDesiredWidth(): Int {
        return params.defaultWidth.toInt()
    }

    /**
     * Order matters here. Discount text bounds must exist before borderX is computed, the icon
     * area before the Black Friday text area, and that area and its text size before the gradient
     * that centres on the measured text. Example (LTR): right 400, marginEnd 10, text width 80 and
     * marginStart 12 give borderX 298. With overlayDiff 20, the background uses 278 and the
     * discount block uses 298.
     */
    fun recalculateInternalLayout() {
        params.withScalableParams(drawArea.width(), drawArea.height()) { scalableParams ->
            setupDiscountTextSize(scalableParams)
            val borderX =
                if (isRtl) {
                    drawArea.left +
                        scalableParams.discountTextMarginEnd +
                        discountTextBounds.width() +
                        scalableParams.discountTextMarginStart
                } else {
                    drawArea.right -
                        scalableParams.discountTextMarginEnd -
                        discountTextBounds.width() -
                        scalableParams.discountTextMarginStart
                }
            val overlayDx = if (isRtl) scalableParams.overlayDiff else -scalableParams.overlayDiff
            setupBackgroundPath(scalableParams, borderX + overlayDx)
            setupDiscountBackgroundPath(scalableParams, borderX)
            setupIconCornerRadius(scalableParams)
            setupIconDrawArea(scalableParams)
            setupBlackFridayTextDrawArea(scalableParams, borderX + overlayDx)
            setupBlackFridayTextSize()
            setupDiscountTextDrawArea(scalableParams, borderX)
            setupBackgroundPaint(borderX)
            setupBlackFridayTextPaint()
            setupDiscountBackgroundPaint(borderX + overlayDx)
        }
    }

    fun setupDrawArea(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float
    ) = drawArea.set(left, top, right, bottom)

    /**
     * The discount text area is the part of drawArea beyond borderX, on the side away from the
     * icon, inset by the discount margins.
     */
    private fun setupDiscountTextDrawArea(
        scalableParams: BlackFridayBannerParams.Scalable,
        borderX: Float
    ) {
        if (isRtl) {
            discountTextAvailableDrawArea.set(
                drawArea.left + scalableParams.discountTextMarginStart,
                drawArea.top + scalableParams.discountTextVerticalMargin,
                borderX - scalableParams.discountTextMarginEnd,
                drawArea.bottom - scalableParams.discountTextVerticalMargin
            )
        } else {
            discountTextAvailableDrawArea.set(
                borderX + scalableParams.discountTextMarginStart,
                drawArea.top + scalableParams.discountTextVerticalMargin,
                drawArea.right - scalableParams.discountTextMarginEnd,
                drawArea.bottom - scalableParams.discountTextVerticalMargin
            )
        }
    }

    /**
     * The vertical gradient covers only the measured text height, centred in its area. Example:
     * area top 20 and height 60 with a text height of 30 give a gradient from 35 to 65.
     */
    private fun setupBlackFridayTextPaint() {
        val gradTop =
            blackFridayTextAvailableDrawArea.top +
                (blackFridayTextAvailableDrawArea.height() - blackFridayTextBounds.height()) / 2
        val gradBot = gradTop + blackFridayTextBounds.height()

        blackFridayTextPaint.shader =
            LinearGradient(
                blackFridayTextAvailableDrawArea.centerX(),
                gradTop,
                blackFridayTextAvailableDrawArea.centerX(),
                gradBot,
                params.blackFridayTextGradientColors,
                params.blackFridayTextGradientPositions,
                Shader.TileMode.CLAMP
            )
    }

    /**
     * The gradient runs horizontally from the shifted border out to the outer edge of the discount
     * side. CLAMP keeps the end colours outside that span.
     */
    private fun setupDiscountBackgroundPaint(borderX: Float) {
        discountBackgroundPaint.shader =
            LinearGradient(
                borderX,
                drawArea.centerY(),
                if (isRtl) drawArea.left else drawArea.right,
                drawArea.centerY(),
                params.discountTextBackgroundGradientColors,
                params.discountTextBackgroundGradientPositions,
                Shader.TileMode.CLAMP
            )
    }

    /**
     * The gradient runs from the outer edge on the icon side to the unshifted borderX, so the
     * slanted wedge past the shifted edge takes the last colour.
     */
    private fun setupBackgroundPaint(borderX: Float) {
        backgroundPaint.shader =
            LinearGradient(
                if (isRtl) drawArea.right else drawArea.left,
                drawArea.centerY(),
                borderX,
                drawArea.centerY(),
                params.backgroundGradientColors,
                params.backgroundGradientPositions,
                Shader.TileMode.CLAMP
            )
    }

    /**
     * The rectangle plus the triangle give the discount block a diagonal edge. It runs from
     * (borderX, top) to borderX shifted by overlayDiff at the bottom, toward the icon side. rewind
     * clears the path from the previous layout so shapes don't pile up.
     */
    private fun setupDiscountBackgroundPath(
        scalableParams: BlackFridayBannerParams.Scalable,
        borderX: Float
    ): Path {
        with(discountBackgroundPath) {
            rewind()

            if (isRtl) {
                addRect(drawArea.left, drawArea.top, borderX, drawArea.bottom, Path.Direction.CW)
            } else {
                addRect(borderX, drawArea.top, drawArea.right, drawArea.bottom, Path.Direction.CW)
            }

            moveTo(borderX, drawArea.top)
            lineTo(borderX, drawArea.bottom)
            lineTo(
                borderX + (if (isRtl) scalableParams.overlayDiff else -scalableParams.overlayDiff),
                drawArea.bottom
            )
            lineTo(borderX, drawArea.top)

            return this
        }
    }

    /**
     * Called with the shifted border. The triangle reaches back by overlayDiff at the top only, so
     * this edge meets the discount block's diagonal and the two shapes share one slanted seam.
     */
    private fun setupBackgroundPath(
        scalableParams: BlackFridayBannerParams.Scalable,
        borderX: Float
    ): Path {
        with(backgroundPath) {
            rewind()

            if (isRtl) {
                addRect(borderX, drawArea.top, drawArea.right, drawArea.bottom, Path.Direction.CW)
            } else {
                addRect(drawArea.left, drawArea.top, borderX, drawArea.bottom, Path.Direction.CW)
            }

            moveTo(borderX, drawArea.top)
            lineTo(
                borderX + (if (isRtl) -scalableParams.overlayDiff else scalableParams.overlayDiff),
                drawArea.top
            )
            lineTo(borderX, drawArea.bottom)
            lineTo(borderX, drawArea.top)

            return this
        }
    }

    /**
     * The icon area is first placed from the margins on the start side (right side in RTL), then
     * shrunk to a square and centred. Example: 40 wide and 30 high gives a side of 30 and moves
     * left by 5.
     */
    private fun setupIconDrawArea(scalableParams: BlackFridayBannerParams.Scalable) {
        val icon = params.icon

        if (isRtl) {
            iconDrawArea.set(
                (drawArea.right - scalableParams.iconMarginEnd - scalableParams.iconSize).toInt(),
                (drawArea.top + scalableParams.iconMarginVertical).toInt(),
                (drawArea.right - scalableParams.iconMarginEnd).toInt(),
                (drawArea.bottom - scalableParams.iconMarginVertical).toInt()
            )
        } else {
            iconDrawArea.set(
                (drawArea.left + scalableParams.iconMarginStart).toInt(),
                (drawArea.top + scalableParams.iconMarginVertical).toInt(),
                (drawArea.left + scalableParams.iconMarginStart + scalableParams.iconSize).toInt(),
                (drawArea.bottom - scalableParams.iconMarginVertical).toInt()
            )
        }

        // 1:1 aspect
        val w = iconDrawArea.width()
        val h = iconDrawArea.height()
        val squareSide = min(w, h)

        iconDrawArea.apply {
            left += (w - squareSide) / 2
            top += (h - squareSide) / 2
            right = left + squareSide
            bottom = top + squareSide
        }
        icon.bounds = iconDrawArea
    }

    /**
     * Writes the value back into params instead of keeping it in this model.
     */
    private fun setupIconCornerRadius(scalableParams: BlackFridayBannerParams.Scalable) {
        params.iconCornerRadius = scalableParams.iconCornerRadius
    }

    /**
     * The search is bounded by both the area width and its height.
     */
    private fun setupBlackFridayTextSize() {
        val groupHeight = blackFridayTextAvailableDrawArea.height()

        blackFridayTextPaint.textSize = groupHeight
        adjustTextSizeToFit(
            blackFridayTextPaint,
            params.blackFridayText,
            blackFridayTextBounds,
            blackFridayTextAvailableDrawArea.width(),
            groupHeight
        )
        blackFridayTextShadowPaint.textSize = blackFridayTextPaint.textSize
    }

    /**
     * A maxWidth of 0 removes the width limit, so the discount text is sized by height alone. Its
     * measured width then decides borderX. Example: a height of 100 with a vertical margin of 10
     * searches sizes up to 80.
     */
    private fun setupDiscountTextSize(scalableParams: BlackFridayBannerParams.Scalable) {
        val groupHeight = drawArea.height() - scalableParams.discountTextVerticalMargin * 2
        discountTextPaint.textSize = groupHeight
        adjustTextSizeToFit(discountTextPaint, params.discountText, discountTextBounds, 0f, groupHeight)
    }

    private fun setupBlackFridayTextDrawArea(
        scalableParams: BlackFridayBannerParams.Scalable,
        borderX: Float
    ) {
        // If the icon area is empty, the text extends to the drawArea edge instead of stopping at
        // the icon.
        if (isRtl) {
            val rightBorder = if (iconDrawArea.isEmpty) drawArea.right else iconDrawArea.left.toFloat()

            blackFridayTextAvailableDrawArea.set(
                borderX + scalableParams.blackFridayTextMarginStart,
                drawArea.top + scalableParams.blackFridayTextVerticalMargin,
                rightBorder - scalableParams.blackFridayTextMarginEnd,
                drawArea.bottom - scalableParams.blackFridayTextVerticalMargin
            )
        } else {
            val leftBorder = if (iconDrawArea.isEmpty) drawArea.left else iconDrawArea.right.toFloat()

            blackFridayTextAvailableDrawArea.set(
                leftBorder + scalableParams.blackFridayTextMarginStart,
                drawArea.top + scalableParams.blackFridayTextVerticalMargin,
                borderX - scalableParams.blackFridayTextMarginEnd,
                drawArea.bottom - scalableParams.blackFridayTextVerticalMargin
            )
        }
    }

    // Binary search for the largest text size whose bounds fit the given limits (0 means no limit)
    private fun adjustTextSizeToFit(
        paint: Paint,
        text: String,
        textBounds: Rect,
        maxWidth: Float,
        maxHeight: Float
    ) {
        // With no limits there is nothing to search, and the paint keeps its current size.
        if (maxWidth == 0f && maxHeight == 0f) {
            return
        }

        var high = maxHeight
        var low = 0f

        // The search stops once the range is 1px or narrower and keeps low, the largest size tried
        // that fitted. If maxHeight is 1 or less the loop never runs and the size ends at 0.
        // Example: with maxHeight 80 the first try is 40, and if that fits the next range is
        // 40..80.
        while (high - low > 1f) {
            val textSize = (high + low) / 2
            paint.textSize = textSize
            paint.getTextBounds(text, 0, text.length, textBounds)

            if ((maxWidth == 0f || textBounds.width() <= maxWidth) &&
                (maxHeight == 0f || textBounds.height() <= maxHeight)
            ) {
                low = textSize
            } else {
                high = textSize
            }
        }

        paint.textSize = low
    }
}
