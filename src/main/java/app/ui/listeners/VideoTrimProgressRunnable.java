/*
 * Posted to the main thread by the FFmpeg log listener to turn processed seconds into the trim
 * progress dialog's value. It reads durationSeconds, and writes progressPercent, on the
 * VideoTrimActivity.
 */
package app.ui.listeners;

import com.norbenex.gifeditor.activities.VideoTrimActivity;

// Converts the processed time into a percentage (plus a 15% head start, capped at 100) and shows it.
public class VideoTrimProgressRunnable implements Runnable {

    private final VideoTrimActivity trimActivity;
    private final float progressValue;

    public VideoTrimProgressRunnable(VideoTrimActivity activity, float progressValue) {
        this.trimActivity = activity;
        this.progressValue = progressValue;
    }

    @Override
    public void run() {
        // The percentage uses the durationSeconds that the log listener set before posting.
        trimActivity.progressPercent = (progressValue * 100.0d) / trimActivity.durationSeconds;
        // Adds the head start, capped at 100: with 120 seconds, 45 gives 52.5, while 110 gives
        // 91.7, which would pass 100 with the head start and so becomes 100.
        if (trimActivity.progressPercent + 15.0d > 100.0d) {
            trimActivity.progressPercent = 100.0d;
        } else {
            trimActivity.progressPercent += 15.0d;
        }
        // The cast truncates, so 52.5 shows as 52.
        trimActivity.progressDialog.setProgress((int) trimActivity.progressPercent);
    }
}
