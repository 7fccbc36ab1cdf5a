/*
 * Handles pinch and drag for a single child view. The ScaleGestureDetector updates scale, and each
 * touch event then applies that scale to the first child and, for moves outside a pinch, shifts
 * its translation within bounds. The layout consumes every touch it receives.
 */
package com.norbenex.gifeditor.activities.imagetogif;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame whose child can be pinch-zoomed (1x to 4x) and dragged while zoomed, staying inside the
 * frame.
 */
public class ZoomLayout extends FrameLayout {
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1.0f;
    private float lastX;
    private float lastY;

    public ZoomLayout(Context context) {
        this(context, null);
    }

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Multiplies by this gesture step's factor and clamps the result, e.g. 3.5 × 1.5 =
                // 5.25 becomes 4.
                scale = Math.max(1.0f, Math.min(4.0f, scale * detector.getScaleFactor()));
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        View child = getChildAt(0);
        if (child == null) {
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress()) {
            // This is half the extra size the scale adds, so a scaled edge can move at most to the
            // frame's edge; e.g. width 400 at 2x allows ±200 px.
            float maxX = (scale - 1.0f) * child.getWidth() / 2;
            float maxY = (scale - 1.0f) * child.getHeight() / 2;
            child.setTranslationX(Math.max(-maxX, Math.min(maxX, child.getTranslationX() + event.getX() - lastX)));
            child.setTranslationY(Math.max(-maxY, Math.min(maxY, child.getTranslationY() + event.getY() - lastY)));
        }
        // Updated on every event, including the first touch, so a drag measures from where the
        // finger landed.
        lastX = event.getX();
        lastY = event.getY();
        child.setScaleX(scale);
        child.setScaleY(scale);
        return true;
    }
}
