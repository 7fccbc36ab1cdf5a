/*
 * Listens to touches on the edit screen and compares each touch's screen position with the bottom
 * sheet's visible bounds. It then changes the sheet's state through the activity's
 * bottomSheetBehavior.
 */
package app.ui.listeners;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.norbenex.gifeditor.activities.EditGifActivity;

public class OutsideTouchListener implements View.OnTouchListener {

    public final EditGifActivity activity;

    public OutsideTouchListener(EditGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // when the sheet is in state 3 and the touch lands outside it, switch it to state 4
        if (activity.bottomSheetBehavior.getState() == 3) {
            Rect outRect = new Rect();
            activity.bottomSheet.getGlobalVisibleRect(outRect);
            // Raw coordinates and getGlobalVisibleRect are both global, so the test does not
            // depend on which view has this listener.
            if (!outRect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY())) {
                activity.bottomSheetBehavior.setState(4);
            }
        }
        // The touch is never consumed, so the view still handles it normally.
        return false;
    }
}
