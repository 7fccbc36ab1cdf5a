package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;

// Stand-in for crystalrangeseekbar's CrystalRangeSeekbar: a bar from min to max with two thumbs
// for the selected range; dragging moves the nearer thumb (never past the other one) and the
// listener is told.
public class CrystalRangeSeekbar extends CrystalSeekbar {
    float maxStartValue = 100, selectedMax = 100;
    private boolean movingMax;
    private OnRangeSeekbarChangeListener onRangeSeekbarChangeListener;

    /**
     * Like the base class, this stub ignores the XML attributes the library reads from layouts, so
     * min, max and start values come only from the setters before apply.
     */
    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public CrystalRangeSeekbar setMinValue(float value) {
        super.setMinValue(value);
        return this;
    }

    @Override
    public CrystalRangeSeekbar setMaxValue(float value) {
        super.setMaxValue(value);
        return this;
    }

    @Override
    public CrystalRangeSeekbar setMinStartValue(float value) {
        super.setMinStartValue(value);
        return this;
    }

    public CrystalRangeSeekbar setMaxStartValue(float value) {
        maxStartValue = value;
        return this;
    }

    @Override
    public void apply() {
        selectedMax = clamp(maxStartValue);
        selectedMin = Math.min(clamp(minStartValue), selectedMax);
        changed();
    }

    public Number getSelectedMaxValue() {
        return selectedMax;
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        onRangeSeekbarChangeListener = listener;
        changed();
    }

    @Override
    void changed() {
        invalidate();
        if (onRangeSeekbarChangeListener != null) {
            onRangeSeekbarChangeListener.valueChanged(getSelectedMinValue(), getSelectedMaxValue());
        }
    }

    @Override
    void drag(float value, boolean down) {
        if (down) {
            movingMax = value - selectedMin > selectedMax - value;
        }
        if (movingMax) {
            selectedMax = Math.max(value, selectedMin);
        } else {
            selectedMin = Math.min(value, selectedMax);
        }
        changed();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawBar(canvas, selectedMin, selectedMax, selectedMin, selectedMax);
    }
}
