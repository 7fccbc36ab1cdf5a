/*
 * Sets the activity's loading dialog to progress scaled into 0–30, e.g. 50 gives 15; integer
 * division rounds down, so 99 gives 29.
 */
package app.album;

import com.norbenex.gifeditor.gelle.AlbumListActivity;

public class AlbumProgressRunnable implements Runnable {
    public final AlbumListActivity activity;
    public final int progress;

    public AlbumProgressRunnable(AlbumListActivity activity, int progress) {
        this.activity = activity;
        this.progress = progress;
    }

    public void run() {
        activity.loadingDialog.setProgress((progress * 30) / 100);
    }
}
