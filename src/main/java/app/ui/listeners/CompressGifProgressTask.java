/*
 * Runnable that turns a ratio over the activity's total seconds into a percentage, adds 15 capped
 * at 100, stores it in progressValue and refreshes the progress dialog message.
 */
package app.ui.listeners;

import com.norbenex.gifeditor.activities.CompressGifActivity;

public class CompressGifProgressTask implements Runnable {

    public final CompressGifActivity activity;
    public final float ratio;

    public CompressGifProgressTask(CompressGifActivity activity, float ratio) {
        this.activity = activity;
        this.ratio = ratio;
    }

    @Override
    public void run() {
        activity.progressValue = (ratio * 100.0 / activity.totalSeconds);

        // E.g. ratio 3 over 10 seconds gives 30, stored as 45; anything above 85 is capped at 100.
        if (activity.progressValue + 15 > 100) {
            activity.progressValue = 100;
        } else {
            activity.progressValue = activity.progressValue + 15;
        }
        activity.progressDialog.setMessage("Compressing gif... ");
    }
}
