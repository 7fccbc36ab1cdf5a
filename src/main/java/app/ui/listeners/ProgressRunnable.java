package app.ui.listeners;

import com.norbenex.gifeditor.activities.GifToVideoActivity;

public class ProgressRunnable implements Runnable {
    private final GifToVideoActivity activity;
    private final float progress;

    public ProgressRunnable(GifToVideoActivity activity, float progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public void run() {
        // Example: 30 of 60 frames gives 50, shown as 65, and 85 or more is capped at 100. If
        // totalSeconds is 0 the result is Infinity (capped) or NaN (cast to 0).
        double d = this.progress * 100.0d;
        double d2 = this.activity.totalSeconds;
        activity.progressPercent = d / d2;
        if (activity.progressPercent + 15.0d > 100.0d) {
            activity.progressPercent = 100.0d;
        } else {
            activity.progressPercent = activity.progressPercent + 15.0d;
        }
        // The GifToVideo flow updates only the dialog text.
        if (activity.fromSource.equalsIgnoreCase("GifToVideo")) {
            activity.progressDialog.setMessage("Creating video... ");
        } else {
            activity.conversionView.setProgress((int) activity.progressPercent);
        }
    }
}
