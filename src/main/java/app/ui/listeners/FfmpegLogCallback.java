/*
 * Every log line is also echoed to Logcat under the mobile-ffmpeg tag before it is parsed.
 */
package app.ui.listeners;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.arthenica.mobileffmpeg.LogCallback;
import com.arthenica.mobileffmpeg.LogMessage;
import com.norbenex.gifeditor.activities.CreateGifActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the "time=hh:mm:ss.cc" values from the encoder's log and posts each one, in seconds, to
 * the main thread, where GifProgressUpdater shows it as a percentage.
 */
public class FfmpegLogCallback implements LogCallback {

    private final CreateGifActivity activity;

    public FfmpegLogCallback(CreateGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void apply(LogMessage message) {
        String text = message.getText();
        Log.d("mobile-ffmpeg", text);
        // A cheap check that skips compiling the pattern for lines with no time value.
        if (TextUtils.isEmpty(text) || !text.contains("time=")) {
            return;
        }
        Matcher matcher = Pattern.compile(activity.timeRegex).matcher(text);
        while (matcher.find()) {
            String group = matcher.group();
            // Takes the text after the last '=' and splits it on ':', e.g. time=00:01:02.50 gives
            // 00, 01 and 02.50, which becomes 0*3600 + 1*60 + 2.5 = 62.5 s.
            String[] split = group.substring(group.lastIndexOf('=') + 1).split(":");
            float seconds = (Float.valueOf(split[0]) * 3600.0f) + (Float.valueOf(split[1]) * 60.0f) + Float.valueOf(split[2]);
            // A new Handler for each match, so a line holding several times posts several updates,
            // in order.
            new Handler(Looper.getMainLooper()).post(new GifProgressUpdater(activity, seconds));
        }
    }
}
