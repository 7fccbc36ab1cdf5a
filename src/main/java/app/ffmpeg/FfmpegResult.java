package app.ffmpeg;

/** One line of ffmpeg output. */
public class FfmpegResult {
    public String output;

    public FfmpegResult(String output) {
        this.output = output;
    }
}
