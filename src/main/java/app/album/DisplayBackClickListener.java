/*
 * Forwards a tap to the display activity's onBackPressed, but ignores it while that activity's
 * isProcessing flag is set.
 */
package app.album;

import android.view.View;

import com.norbenex.gifeditor.gelle.DisplayAlbumActivity;

public class DisplayBackClickListener implements View.OnClickListener {
    public final DisplayAlbumActivity activity;

    public DisplayBackClickListener(DisplayAlbumActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (!activity.isProcessing)
            activity.onBackPressed();
    }
}
