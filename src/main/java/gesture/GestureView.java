/*
 * Bundles one GalleryOptions model with the helpers that use it. The model is handed to the
 * Renderer and AttributeReader constructors, and passed to the Measurer again on every measure
 * call. init fills the model from the view's AttributeSet through the reader, while drawing, touch
 * events and both listener setters are forwarded to the renderer.
 */
package gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;

import pc.GestureListener;
import tc.AttributeReader;
import tc.Measurer;
import tc.Renderer;
import app.gallery.GalleryOptions;

public class GestureView {
    private GalleryOptions model;
    private Renderer renderer;
    private Measurer measurer;
    private AttributeReader attributeReader;

    public GestureView() {
        this.model = new GalleryOptions();
        this.renderer = new Renderer(model);
        this.measurer = new Measurer();
        this.attributeReader = new AttributeReader(model);
    }

    public void init(Context context, AttributeSet attributeSet) {
        attributeReader.readAttributes(context, attributeSet);
    }

    /**
     * The result comes from the Measurer, which is given the model and both measure specs
     * unchanged.
     */
    public Pair<Integer, Integer> measure(int widthMeasuredSpec, int heightMeasuredSpec) {
        return measurer.measure(model, widthMeasuredSpec, heightMeasuredSpec);
    }

    public void draw(Canvas canvas) {
        renderer.draw(canvas);
    }

    public void onTouchEvent(MotionEvent motionEvent) {
        this.renderer.onTouchEvent(motionEvent);
    }

    public void setGestureListener(GestureListener gestureListener) {
        this.renderer.setGestureListener(gestureListener);
    }

    public void setListener(Renderer.Listener listener) {
        this.renderer.setListener(listener);
    }

    /**
     * Hands out the same instance that was given to the Renderer and AttributeReader constructors.
     */
    public GalleryOptions getModel() {
        if (this.model == null) {
            this.model = new GalleryOptions();
        }
        return this.model;
    }
}
