package app.ffmpeg;

import com.arthenica.mobileffmpeg.LogCallback;
import com.arthenica.mobileffmpeg.LogMessage;

/** A mobile-ffmpeg log callback that hands each output line on as an FfmpegResult. */
public interface FfmpegCallback extends LogCallback {
    void onResult(FfmpegResult result);

    @Override
    default void apply(LogMessage message) {
        onResult(new FfmpegResult(message.getText()));
    }
}
