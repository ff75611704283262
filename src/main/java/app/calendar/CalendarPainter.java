/*
 * Static drawing helpers for calendar rows, reached through the single instance. Each row canvas
 * is split into seven equal columns, so a column position x maps to canvas width * x / 7, and the
 * circles use half the canvas height as their radius. drawDayCircle marks one column, while
 * drawRange and drawRangeOutline fill or stroke a span between two column positions with optional
 * rounded ends. loadBitmap and toRoundedBitmap read an asset image and clip it to rounded corners,
 * sharing no state with the drawing methods.
 */
package app.calendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarPainter {
    public static final CalendarPainter instance = new CalendarPainter();

    private CalendarPainter() {
    }

    /**
     * Fills a circle centred in column center and, when outlineColor is non-null, strokes a ring
     * over it with the same Paint. Example: width 700, height 84 and center 3 give x = 700 * 3.5 /
     * 7 = 350 and radius 42.
     */
    public final void drawDayCircle(Canvas canvas, int color, Integer outlineColor, int center) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setAntiAlias(true);
        canvas.drawCircle(((float) canvas.getWidth()) * (((float) center) + 0.5f) / ((float) 7), ((float) canvas.getHeight()) / 2.0f, ((float) canvas.getHeight()) / 2.0f, paint);
        if (outlineColor != null) {
            // The stroke width is height / 12, which is 7 for height 84. The ring radius shrinks
            // by half of that (42 - 3.5 = 38.5), so the outer edge of the stroke meets the edge of
            // the filled circle instead of spilling past the canvas.
            float width = ((float) canvas.getHeight()) / 12.0f;
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(outlineColor.intValue());
            paint.setStrokeWidth(width);
            paint.setAntiAlias(true);
            canvas.drawCircle((((float) canvas.getWidth()) * (((float) center) + 0.5f)) / ((float) 7), ((float) canvas.getHeight()) / 2.0f, (((float) canvas.getHeight()) / 2.0f) - (width / 2.0f), paint);
        }
    }

    /**
     * left and right are column positions, not pixels: left 2 and right 5 on a 700-wide canvas
     * give 200 and 500. A rounded end moves its edge inward by half the height and draws a full
     * circle there, so the rectangle and the circle halves form a pill whose outer ends still sit
     * at 200 and 500.
     */
    public final void drawRange(Canvas canvas, int color, float left, float right, boolean isStartRound, boolean isEndRound) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setAntiAlias(true);
        float startX = (((float) canvas.getWidth()) * left) / ((float) 7);
        if (isStartRound) {
            // This shift uses integer division, so an odd height such as 85 shifts by 42, not
            // 42.5.
            startX += (float) (canvas.getHeight() / 2);
            canvas.drawCircle(startX, ((float) canvas.getHeight()) / 2.0f, ((float) canvas.getHeight()) / 2.0f, paint);
        }
        float endX = (((float) canvas.getWidth()) * right) / ((float) 7);
        if (isEndRound) {
            endX -= (float) (canvas.getHeight() / 2);
            canvas.drawCircle(endX, ((float) canvas.getHeight()) / 2.0f, ((float) canvas.getHeight()) / 2.0f, paint);
        }
        canvas.drawRect(new Rect((int) startX, 0, (int) endX, canvas.getHeight()), paint);
    }

    /**
     * Strokes the border of the same pill that drawRange fills, using a line width of height / 16.
     * Every edge is inset by half the line width so the stroke stays inside the canvas. A rounded
     * end draws a half-circle arc and a square end draws a vertical line.
     */
    public final void drawRangeOutline(Canvas canvas, int color, float left, float right, boolean isStartRound, boolean isEndRound) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        float lineWidth = ((float) canvas.getHeight()) / 16.0f;
        float lineOffset = lineWidth / 2.0f;
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(lineWidth);
        float startX = (((float) canvas.getWidth()) * left) / ((float) 7);
        if (isStartRound) {
            // Android measures arc angles clockwise from 3 o'clock, so a start of 90 with a sweep
            // of 180 traces the left half, from bottom to top.
            canvas.drawArc(new RectF(lineOffset + startX, lineOffset, (startX + ((float) canvas.getHeight())) - lineOffset, ((float) canvas.getHeight()) - lineOffset), 90.0f, 180.0f, false, paint);
            startX += (float) (canvas.getHeight() / 2);
        } else {
            canvas.drawLine(startX + lineOffset, 0.0f, lineOffset + startX, (float) canvas.getHeight(), paint);
        }
        float endX = (((float) canvas.getWidth()) * right) / ((float) 7);
        if (isEndRound) {
            // A start of 270 with a sweep of 180 traces the right half, from top to bottom.
            canvas.drawArc(new RectF((endX - ((float) canvas.getHeight())) + lineOffset, lineOffset, endX - lineOffset, ((float) canvas.getHeight()) - lineOffset), 270.0f, 180.0f, false, paint);
            endX -= (float) (canvas.getHeight() / 2);
        } else {
            canvas.drawLine(endX - lineOffset, 0.0f, endX - lineOffset, (float) canvas.getHeight(), paint);
        }
        RectF rect = new RectF(startX - lineOffset, lineOffset, lineOffset + endX, ((float) canvas.getHeight()) - lineOffset);
        rect.set(startX + lineOffset, lineOffset, endX - lineOffset, ((float) canvas.getHeight()) - lineOffset);
        // The top and bottom edges join the two arc centres, or the straight ends, and sit
        // lineOffset inside the canvas.
        canvas.drawLine(startX, lineOffset, endX, lineOffset, paint);
        canvas.drawLine(startX, ((float) canvas.getHeight()) - lineOffset, endX, ((float) canvas.getHeight()) - lineOffset, paint);
    }

    /**
     * Decodes an image from the app's assets. Any exception or error during open or decode yields
     * null, so callers must handle a null return.
     */
    public final Bitmap loadBitmap(Context context, String filePath) {
        Object obj;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        try {
            obj = BitmapFactory.decodeStream(context.getAssets().open(filePath));
        } catch (Throwable error) {
            obj = null;
        }
        return (Bitmap) obj;
    }

    /**
     * Returns a new ARGB_8888 bitmap of the same size. It first draws an anti-aliased rounded
     * rectangle on a transparent background (Paint flag 1 is ANTI_ALIAS_FLAG). It then draws the
     * source with SRC_IN, which keeps source pixels only where that mask has alpha, so the mask
     * must come first. A cornerRadius of 0 gives square corners.
     */
    public final Bitmap toRoundedBitmap(Bitmap bitmap, float cornerRadius) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        Bitmap image = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        Paint paint = new Paint(1);
        Rect bitmapRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF imageRect = new RectF(bitmapRect);
        canvas.drawColor(0);
        canvas.drawRoundRect(imageRect, cornerRadius, cornerRadius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, bitmapRect, bitmapRect, paint);
        Intrinsics.checkNotNullExpressionValue(image, "output");
        return image;
    }
}
