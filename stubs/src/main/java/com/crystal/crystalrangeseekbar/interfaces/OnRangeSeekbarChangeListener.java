package com.crystal.crystalrangeseekbar.interfaces;

// Stand-in for crystalrangeseekbar's OnRangeSeekbarChangeListener: told the selected range.
public interface OnRangeSeekbarChangeListener {
    void valueChanged(Number minValue, Number maxValue);
}
