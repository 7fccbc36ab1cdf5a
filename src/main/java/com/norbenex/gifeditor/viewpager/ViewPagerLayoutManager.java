package com.norbenex.gifeditor.viewpager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Lays pages out side by side, one page per screen width. The current page is the one whose centre
 * lies nearest the centre of the pager.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    public OnPageChangeListener pageChangeListener;

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    public ViewPagerLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    public int getCurrentPosition() {
        int position = findFirstVisibleItemPosition();
        int nearest = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs((getDecoratedLeft(child) + getDecoratedRight(child) - getWidth()) / 2);
            if (distance < nearest) {
                nearest = distance;
                position = getPosition(child);
            }
        }
        return position;
    }
}
