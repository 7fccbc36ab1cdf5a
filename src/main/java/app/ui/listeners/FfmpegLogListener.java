package app.ui.listeners;

import android.util.Log;

import com.norbenex.gifeditor.activities.EditGifActivity;
import h.d.a.e;
import h.d.a.f;

public class FfmpegLogListener implements e {

    public final EditGifActivity.FfmpegTask owner;

    public FfmpegLogListener(EditGifActivity.FfmpegTask owner) {
        this.owner = owner;
    }

    @Override
    public void a(f log) {
        // The same value goes to logcat under the "mobile-ffmpeg" tag and to the activity.
        Log.d("mobile-ffmpeg", log.c);
        owner.activity.onFfmpegLog(log.c);
    }
}
