/*
 * Forwards each mobile-ffmpeg log line to Logcat under the "mobile-ffmpeg" tag and then to the
 * task's activity.parseProgress, so ffmpeg's text output drives the activity's progress display.
 */
package app.ui.listeners;

import android.util.Log;

import com.arthenica.mobileffmpeg.LogCallback;
import com.arthenica.mobileffmpeg.LogMessage;
import com.norbenex.gifeditor.activities.CompressGifActivity;

/**
 * ffmpeg log callback for CompressGifActivity
 */
public class CompressGifFfmpegCallback implements LogCallback {
    /**
     * The task whose activity field receives the parsed log text.
     */
    private final CompressGifActivity.CompressFramesTask parent;

    public CompressGifFfmpegCallback(CompressGifActivity.CompressFramesTask parent) {
        this.parent = parent;
    }

    @Override
    public void apply(LogMessage message) {
        Log.d("mobile-ffmpeg", message.getText());
        parent.activity.parseProgress(message.getText());
    }
}
