package app.ui.listeners;

import android.util.Log;

import com.norbenex.gifeditor.activities.CompressGifActivity;

import app.ffmpeg.FfmpegCallback;
import app.ffmpeg.FfmpegResult;

/**
 * FfmpegCallback for CompressGifActivity
 */
public class CompressGifFfmpegCallback implements FfmpegCallback {
    private final CompressGifActivity.CompressFramesTask parent;

    public CompressGifFfmpegCallback(CompressGifActivity.CompressFramesTask parent) {
        this.parent = parent;
    }

    /**
     * Forwards each ffmpeg output line to the owning activity through the task's activity field.
     */
    @Override
    public void onResult(FfmpegResult result) {
        Log.d("mobile-ffmpeg", result.output);
        parent.activity.parseProgress(result.output);
    }
}
