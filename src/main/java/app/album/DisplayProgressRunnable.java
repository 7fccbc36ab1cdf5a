/*
 * Turns percent into a share of the activity's durationSeconds, adds 15 capped at 100, stores the
 * result in progressValue and shows it in the loading dialog. For example, percent 3 with 10
 * seconds gives 30, then 45.
 */
package app.album;

import com.norbenex.gifeditor.gelle.DisplayAlbumActivity;

public class DisplayProgressRunnable implements Runnable {
    public final DisplayAlbumActivity activity;
    public final float percent;

    public DisplayProgressRunnable(DisplayAlbumActivity activity, float percent) {
        this.activity = activity;
        this.percent = percent;
    }

    public void run() {
        activity.progressValue = ((double) percent * 100D) / activity.durationSeconds;
        if (activity.progressValue + 15D > 100D)
            activity.progressValue = 100D;
        else
            activity.progressValue = activity.progressValue + 15D;
        activity.loadingDialog.setProgress((int) activity.progressValue);
    }
}
