/*
 * Reads FFmpeg's log output during a video trim and turns it into progress on the
 * VideoTrimActivity. Each log line is matched against the activity's timeRegex. Each time value
 * found is converted to seconds and posted to the main thread as a VideoTrimProgressRunnable. The
 * listener also writes the activity's durationSeconds and progress fields.
 */
package app.ui.listeners;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.arthenica.mobileffmpeg.LogCallback;
import com.arthenica.mobileffmpeg.LogMessage;
import com.norbenex.gifeditor.activities.VideoTrimActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Parses the "time=hh:mm:ss" values from FFmpeg log lines and posts the trim progress to the UI thread.
public class FfmpegLogTrimListener implements LogCallback {

    private final VideoTrimActivity activity;

    public FfmpegLogTrimListener(VideoTrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void apply(LogMessage logMessage) {
        Log.d("mobile-ffmpeg", logMessage.getText());
        String infoString = logMessage.getText();
        // The pattern is compiled from the activity's timeRegex again for every log line.
        Matcher matcher = Pattern.compile(activity.timeRegex).matcher(infoString);
        // Lines that are empty or have no "time=" are logged only.
        if (!TextUtils.isEmpty(infoString) && infoString.contains("time=")) {
            int progress = 0;
            while (matcher.find()) {
                String group = matcher.group();
                // The text after '=' splits into hours, minutes and seconds, so "time=00:01:30.50"
                // gives 90.5 seconds.
                String[] split = group.substring(group.lastIndexOf('=') + 1).split(":");
                float seconds = (Float.valueOf(split[0]) * 3600.0f) + (Float.valueOf(split[1]) * 60.0f) + Float.valueOf(split[2]);
                // Trim bounds are in milliseconds; 5000 to 125000 gives 120 seconds, and the long
                // division drops any fraction.
                activity.durationSeconds = Integer.parseInt(String.valueOf((activity.trimRange.getEntTime() - activity.trimRange.getStartTime()) / 1000L));
                // With 120 seconds, 90.5 seconds processed gives 75.
                progress = (int) ((seconds * 100.0f) / activity.durationSeconds);
                // The UI update is posted to the main looper because this callback is not assumed
                // to run on the UI thread; the runnable works out its own percentage.
                new Handler(Looper.getMainLooper()).post(new VideoTrimProgressRunnable(activity, seconds));
            }
            // Only the last match in the line counts; it stays 0 if the regex finds nothing.
            activity.progress = progress;
        }
    }
}
