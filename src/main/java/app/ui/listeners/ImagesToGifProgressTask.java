/*
 * Runnable that maps a ratio over the activity's progressFraction to a percentage, adds 15 capped
 * at 100, and shows that value in the progress dialog message.
 */
package app.ui.listeners;

import com.norbenex.gifeditor.activities.ImagesToGifActivity;

public class ImagesToGifProgressTask implements Runnable {

    public final ImagesToGifActivity activity;
    public final float ratio;

    public ImagesToGifProgressTask(ImagesToGifActivity activity, float ratio) {
        this.activity = activity;
        this.ratio = ratio;
    }

    @Override
    public void run() {
        activity.progressValue = (ratio * 100.0 / activity.progressFraction);

        if (activity.progressValue + 15 > 100) {
            activity.progressValue = 100;
        } else {
            activity.progressValue = activity.progressValue + 15;
        }
        // %.0f rounds to a whole number, so 45.6 shows as Creating Gif... 46%.
        activity.progressDialog.setMessage("Creating Gif... " + String.format("%.0f", activity.progressValue) + "%");
    }
}
