/*
 * Computes progressValue as percent over durationSeconds times 100, plus 15 and capped at 100,
 * then maps it into the 30–100 band of the dialog. For example, 5 of 10 gives 65, then
 * 65*70/100+30 = 75. The cast truncates before the integer scaling.
 */
package app.album;

import com.norbenex.gifeditor.gelle.AlbumListActivity;

public class DownloadProgressRunnable implements Runnable {
    public final AlbumListActivity activity;
    public final float percent;

    public DownloadProgressRunnable(AlbumListActivity activity, float percent) {
        this.activity = activity;
        this.percent = percent;
    }

    public void run() {
        activity.progressValue = ((double) percent * 100D) / activity.durationSeconds;
        if (activity.progressValue + 15D > 100D)
            activity.progressValue = 100D;
        else
            activity.progressValue = activity.progressValue + 15D;
        activity.loadingDialog.setProgress((int) activity.progressValue * 70 / 100 + 30);
    }
}
