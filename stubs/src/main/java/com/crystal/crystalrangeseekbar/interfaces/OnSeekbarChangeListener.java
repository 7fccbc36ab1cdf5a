package com.crystal.crystalrangeseekbar.interfaces;

// Stand-in for crystalrangeseekbar's OnSeekbarChangeListener: told the selected value.
public interface OnSeekbarChangeListener {
    void valueChanged(Number value);
}
