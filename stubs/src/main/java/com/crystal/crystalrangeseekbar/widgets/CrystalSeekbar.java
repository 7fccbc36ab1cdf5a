package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarChangeListener;

// Stand-in for crystalrangeseekbar's CrystalSeekbar: a bar from min to max with one thumb at the
// selected value; dragging the thumb changes the value and the listener is told.
public class CrystalSeekbar extends View {
    float minValue = 0, maxValue = 100, minStartValue = 0, selectedMin = 0;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSeekbarChangeListener onSeekbarChangeListener;

    /**
     * The library reads its min, max, start value and colours from the layout's XML attributes;
     * this stub passes attrs only to View, so values come from the setters and apply alone, and
     * colours are fixed.
     */
    public CrystalSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public CrystalSeekbar setMinValue(float value) {
        minValue = value;
        return this;
    }

    public CrystalSeekbar setMaxValue(float value) {
        maxValue = value;
        return this;
    }

    public CrystalSeekbar setMinStartValue(float value) {
        minStartValue = value;
        return this;
    }

    public void apply() {
        selectedMin = clamp(minStartValue);
        changed();
    }

    public Number getSelectedMinValue() {
        return selectedMin;
    }

    public void setOnSeekbarChangeListener(OnSeekbarChangeListener listener) {
        onSeekbarChangeListener = listener;
        changed();
    }

    void changed() {
        invalidate();
        if (onSeekbarChangeListener != null) {
            onSeekbarChangeListener.valueChanged(getSelectedMinValue());
        }
    }

    float clamp(float value) {
        return Math.max(minValue, Math.min(maxValue, value));
    }

    float radius() {
        return paint.getStrokeWidth() * 1.5f;
    }

    float xOf(float value) {
        float span = maxValue - minValue;
        return radius() + (getWidth() - 2 * radius()) * (span == 0 ? 0 : (value - minValue) / span);
    }

    // Moves the thumb to the touched value; the range bar moves the nearer of its two thumbs.
    void drag(float value, boolean down) {
        selectedMin = value;
        changed();
    }

    // Draws the bar, the selected part from `from` to `to`, and a thumb at each x given.
    void drawBar(Canvas canvas, float from, float to, float... thumbs) {
        float y = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(xOf(minValue), y, xOf(maxValue), y, paint);
        paint.setColor(Color.rgb(0xFF, 0x40, 0x81));
        canvas.drawLine(xOf(from), y, xOf(to), y, paint);
        for (float x : thumbs) {
            canvas.drawCircle(xOf(x), y, radius(), paint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawBar(canvas, minValue, selectedMin, selectedMin);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (4 * radius()), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float fraction = (event.getX() - radius()) / Math.max(1, getWidth() - 2 * radius());
        drag(clamp(minValue + fraction * (maxValue - minValue)), event.getActionMasked() == MotionEvent.ACTION_DOWN);
        return true;
    }
}
