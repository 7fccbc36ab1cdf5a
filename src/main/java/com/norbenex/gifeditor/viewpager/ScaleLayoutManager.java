/*
 * Adds a fixed horizontal gap between the pages of the parent pager by attaching an item
 * decoration when the layout manager is attached to its RecyclerView.
 */
package com.norbenex.gifeditor.viewpager;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View child, RecyclerView parent, RecyclerView.State state) {
                // Puts half the gap on each side of every page, so neighbours end up itemSpace
                // apart: 20 gives 10 + 10, and an odd value loses a pixel to integer division.
                outRect.set(itemSpace / 2, 0, itemSpace / 2, 0);
            }
        });
    }
}
