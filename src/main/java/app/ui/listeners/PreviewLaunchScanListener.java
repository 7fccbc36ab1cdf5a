/*
 * Runs when the media scanner has finished with the compressed GIF and opens the preview screen
 * for it. It reaches the CompressGifActivity through the FfmpegTask's gifActivity field and closes
 * that activity once the preview is started.
 */
package app.ui.listeners;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.norbenex.gifeditor.activities.CompressGifActivity;
import com.norbenex.gifeditor.activities.PreviewActivity;

// Opens the preview screen for the compressed GIF once the media scanner has indexed it.
public class PreviewLaunchScanListener implements MediaScannerConnection.OnScanCompletedListener {

    /**
     * Despite its name this holds the FfmpegTask, not an activity.
     */
    private final CompressGifActivity.FfmpegTask activity;

    public PreviewLaunchScanListener(CompressGifActivity.FfmpegTask activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Intent intent = new Intent(activity.gifActivity, PreviewActivity.class);
        // The path comes from the activity's outputFile, not from the scanned path argument.
        intent.putExtra("INTENT_PATH", activity.gifActivity.outputFile.getAbsolutePath());
        intent.putExtra("INTENT_FROM", "CreateGifActivity");
        // CLEAR_TOP removes activities above an existing PreviewActivity in the task before
        // showing it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.gifActivity.startActivity(intent);
        activity.gifActivity.finish();
    }
}
