package app.pacer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.actions.Action;
import app.clock.Clock;

/**
 * Draws a moving bar colored by how late each 100 ms tick fired, and logs the color counts every
 * 501 ticks.
 */
public class PacerView extends View {
    /**
     * Number of update intervals (ticks) for one report to the log.
     */
    private final int samplesPerReport = 500;

    /**
     * Uniform time interval in milliseconds between ticks.
     */
    private final int frameIntervalMs = 100;

    /**
     * Helper paint used to draw the UI.
     */
    private Paint paint;

    /**
     * Runnable frequently called to estimate the update latency.
     */
    private Runnable tickRunnable;

    /**
     * Time in milliseconds, at which the next tick should happen.
     */
    private long nextFrameTime;

    /**
     * Latest estimation of the tick latency.
     */
    private long frameLag;

    /**
     * Ticks counter since the last report.
     */
    private int frameCount;

    /**
     * Counters for frames with latencies less than 5ms, less than 10ms, less than 20ms and greater.
     */
    private int whiteCount, yellowCount, orangeCount, redCount;

    public PacerView(Context context) {
        super(context);
        initPaint();
    }

    public PacerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public PacerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    public PacerView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initPaint();
    }

    /**
     * Entry point for the scheduled tick action.
     */
    static void tickFromCallback(PacerView view) {
        view.tick();
    }

    private void initPaint() {
        // Opaque black background and a white fill paint; onDraw replaces the fill color on every
        // draw.
        setBackgroundColor(0xff000000);

        paint = new Paint();
        paint.setColor(-1);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        TickAction tickRunnable = new TickAction();
        this.tickRunnable = tickRunnable;
    }

    /**
     * Restarts the schedule from now, so the first tick measures about 0 ms of lag. A tick still
     * pending from an earlier start is dropped, so one chain of ticks runs.
     */
    public void start() {
        removeCallbacks(tickRunnable);
        frameCount = 0;
        nextFrameTime = Clock.currentMillis();
        frameLag = 0L;
        tick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // colorForLatency also bumps a counter, so the counters advance once per onDraw, not once
        // per tick.
        paint.setColor(colorForLatency(frameLag));

        // Bar position tracks progress through the report window. With width 1000, frameCount 250
        // gives x = 500, and the bar is 1000 / 50 = 20 px wide.
        float progress = frameCount / (float) samplesPerReport;
        float x = getMeasuredWidth() * progress;
        canvas.drawRect(x, 0, x + getMeasuredWidth() / 50f, getMeasuredHeight(), paint);
    }

    /**
     * Converts latency to color that represents how good it is (white < 5ms, yellow < 10ms, orange < 20ms, red = more)
     * and counts it.
     */
    private int colorForLatency(long latencyMs) {
        // Thresholds are exclusive upper bounds: 5 ms counts as yellow and 20 ms as red.
        if (latencyMs < 5) {
            whiteCount++;
            return Color.WHITE;
        }

        if (latencyMs < 10) {
            yellowCount++;
            return Color.YELLOW;
        }

        if (latencyMs < 20) {
            orangeCount++;
            return Color.rgb(255, 165, 0);
        }

        redCount++;
        return Color.RED;
    }

    /**
     * Measures the lag of this tick, reports the counters periodically and schedules the next tick.
     */
    private void tick() {
        // Lag is measured against the scheduled time, not the previous tick. Scheduled 1000 and
        // now 1007 gives 7 ms.
        long lastFrameTime = nextFrameTime;
        long now = Clock.currentMillis();
        frameLag = now - lastFrameTime;

        frameCount++;
        // The test is > rather than >=, so a report covers 501 ticks. The reset happens before the
        // draw, so onDraw sees at most 500.
        if (frameCount > samplesPerReport) {
            frameCount = 0;
            System.out.println("PacerView: white: " + whiteCount + ", yellow: " + yellowCount + ", orange: " + orangeCount + ", red: " + redCount);
            whiteCount = yellowCount = orangeCount = redCount = 0;
        }

        // Advances from the scheduled time, not from now, so a late tick does not shift every
        // later slot.
        nextFrameTime += frameIntervalMs;

        // Clamped at 0. When the loop is behind schedule, the next tick is posted at once and
        // ticks run back to back until they catch up.
        long delay = Math.max(nextFrameTime - Clock.currentMillis(), 0);
        invalidate();

        postDelayed(tickRunnable, delay);
    }

    /**
     * Posted by tick. Each Invoke calls tick, which posts this same instance again, so one
     * instance drives the whole loop.
     */
    private class TickAction extends Action {
        TickAction() {
        }

        @Override
        public void Invoke() {
            PacerView.tickFromCallback(PacerView.this);
        }
    }
}
