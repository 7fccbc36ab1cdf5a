package com.norbenex.gifeditor.viewpager;

import android.content.Context;
import android.view.View;

/**
 * A pager whose pages stand itemSpace pixels apart.
 */
public class ScaleLayoutManager extends ViewPagerLayoutManager {
    public int itemSpace;

    public ScaleLayoutManager(Context context, int itemSpace) {
        super(context);
        this.itemSpace = itemSpace;
    }

    @Override
    public void layoutDecoratedWithMargins(View child, int left, int top, int right, int bottom) {
        super.layoutDecoratedWithMargins(child, left + itemSpace / 2, top, right - itemSpace / 2, bottom);
    }
}
