package app.ui.listeners;

import com.norbenex.gifeditor.activities.CreateGifActivity;

public class GifProgressUpdater implements Runnable {
    public final CreateGifActivity activity;
    public final float progress;

    public GifProgressUpdater(CreateGifActivity activity, float progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public void run() {
        // Percent of progress over the GIF's length in seconds (activity.scale), raised by 15 and
        // capped at 100. For example, progress 3 of scale 10 gives 30, which shows as 45%.
        activity.progressPercent = (100 * ((double) progress) / ((double) activity.scale));
        if (activity.progressPercent + 15 > 100) {
            activity.progressPercent = 100;
        } else {
            activity.progressPercent += 15;
        }
        activity.progressDialog.setMessage("Creating Gif... " + String.format("%.0f", activity.progressPercent) + "%");
    }
}
