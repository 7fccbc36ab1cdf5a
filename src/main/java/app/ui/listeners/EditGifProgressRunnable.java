/*
 * Sets the progress dialog text on EditGifActivity from a progress value measured against
 * activity.duration, adding 15 points and capping the result at 100.
 */
package app.ui.listeners;

import com.norbenex.gifeditor.activities.EditGifActivity;

/**
 * Runnable for progress updates in EditGifActivity
 */
public class EditGifProgressRunnable implements Runnable {
    private final EditGifActivity activity;
    private final float progress;

    public EditGifProgressRunnable(EditGifActivity activity, float progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public void run() {
        // Example: progress 4000 and duration 10000 give 40, plus 15 is 55, so the message reads
        // "Creating Gif... 55%"; a value of 90 would pass 100 and is capped at 100.
        activity.progressPercent = progress * 100.0 / activity.duration;
        if (activity.progressPercent + 15 > 100) {
            activity.progressPercent = 100;
        } else {
            activity.progressPercent += 15;
        }
        activity.progressDialog.setMessage(new StringBuilder("Creating Gif... ")
                .append(String.format("%.0f", activity.progressPercent)).append("%").toString());
    }
}
