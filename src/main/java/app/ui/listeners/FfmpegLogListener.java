/*
 * Receives each mobile-ffmpeg log message, writes its text to the debug log under the tag
 * mobile-ffmpeg, and passes the same text to the owning task's activity for progress parsing.
 */
package app.ui.listeners;

import android.util.Log;

import com.norbenex.gifeditor.activities.EditGifActivity;
import com.arthenica.mobileffmpeg.LogCallback;
import com.arthenica.mobileffmpeg.LogMessage;

public class FfmpegLogListener implements LogCallback {

    public final EditGifActivity.FfmpegTask owner;

    public FfmpegLogListener(EditGifActivity.FfmpegTask owner) {
        this.owner = owner;
    }

    @Override
    public void apply(LogMessage log) {
        Log.d("mobile-ffmpeg", log.getText());
        owner.activity.parseFfmpegProgress(log.getText());
    }
}
