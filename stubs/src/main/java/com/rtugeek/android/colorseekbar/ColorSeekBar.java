package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

// Stand-in for colorseekbar's ColorSeekBar: a bar of colours side by side; a touch picks the colour
// under it and the listener is told.
public class ColorSeekBar extends View {
    private static final int[] COLORS = {Color.BLACK, Color.RED, Color.rgb(0xFF, 0x80, 0), Color.YELLOW,
            Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.WHITE};
    private int color = COLORS[0];
    private final Paint paint = new Paint();
    private OnColorChangeListener onColorChangeListener;

    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getColor() {
        return color;
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        onColorChangeListener = listener;
    }

    /** Under wrap_content the bar is 48dp high, a touchable height; the width is the parent's. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int barHeight = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(barHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = (float) getWidth() / COLORS.length;
        for (int i = 0; i < COLORS.length; i++) {
            paint.setColor(COLORS[i]);
            canvas.drawRect(i * step, 0, (i + 1) * step, getHeight(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int position = (int) Math.max(0, Math.min(100, event.getX() * 100 / Math.max(1, getWidth())));
        // The library blends colours along a gradient; this stub snaps to one of nine solid
        // colours, and the alpha position it reports is always 0.
        color = COLORS[Math.min(COLORS.length - 1, position * COLORS.length / 100)];
        if (onColorChangeListener != null) {
            onColorChangeListener.onColorChangeListener(position, 0, color);
        }
        return true;
    }
}
