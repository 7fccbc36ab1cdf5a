/*
 * Snaps a horizontal pager built from a RecyclerView and ViewPagerLayoutManager. recyclerView must
 * be set, and scrollListener added to it, for idle snapping to work. onFling replaces the normal
 * fling with a smooth scroll to at most one neighbouring page. When scrolling goes idle,
 * snapToCenterView either centres the current page or, if it is already centred, reports it to the
 * page listener.
 */
package app.gif.editor.pager;

import android.view.View;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

import com.norbenex.gifeditor.viewpager.ViewPagerLayoutManager;

/**
 * Turns a swipe into one page: a fling moves to the next or previous page, and when scrolling stops
 * the page nearest the centre is brought to the centre. PreviewActivity attaches it by setting its
 * fields.
 */
public class ViewPagerSnapHelper extends RecyclerView.OnFlingListener {
    public RecyclerView recyclerView;
    public Scroller scroller;
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView view, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                ViewPagerLayoutManager manager = (ViewPagerLayoutManager) view.getLayoutManager();
                snapToCenterView(manager, manager.pageChangeListener);
            }
        }
    };

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        ViewPagerLayoutManager manager = (ViewPagerLayoutManager) recyclerView.getLayoutManager();
        int position = manager.getCurrentPosition();
        View current = manager.findViewByPosition(position);
        if (current == null) {
            return false;
        }
        // This is the distance from the page's centre to the pager's centre; it is negative when
        // the page sits left of centre. E.g. a 1080 px page with left -300 in a 1080 px pager
        // gives (-300 + 780 - 1080) / 2 = -300.
        int offset = (manager.getDecoratedLeft(current) + manager.getDecoratedRight(current) - manager.getWidth()) / 2;
        // The pager moves on only when the page has not already passed centre in the fling's
        // direction. Otherwise the fling returns to the current page.
        if (velocityX > 0 && offset <= 0) {
            position++;
        } else if (velocityX < 0 && offset >= 0) {
            position--;
        }
        // Clamped to 0..itemCount-1, so a fling at either end stays on the first or last page.
        recyclerView.smoothScrollToPosition(Math.max(0, Math.min(position, manager.getItemCount() - 1)));
        return true;
    }

    public void snapToCenterView(ViewPagerLayoutManager manager, ViewPagerLayoutManager.OnPageChangeListener listener) {
        int position = manager.getCurrentPosition();
        View current = manager.findViewByPosition(position);
        if (current == null) {
            return;
        }
        int offset = (manager.getDecoratedLeft(current) + manager.getDecoratedRight(current) - manager.getWidth()) / 2;
        // smoothScrollBy ends in another idle state, which runs this method again. The listener is
        // told only on the pass that finds the page centred.
        if (offset != 0) {
            recyclerView.smoothScrollBy(offset, 0);
        } else if (listener != null) {
            listener.onPageSelected(position);
        }
    }
}
