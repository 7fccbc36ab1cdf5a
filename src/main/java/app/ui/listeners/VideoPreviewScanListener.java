/*
 * Ends the GIF-to-video flow. The scan callback closes the progress dialog, removes the temporary
 * OnlineGif folder, and passes outputPath to the preview screen before finishing the converter.
 */
package app.ui.listeners;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import app.DirectoryCleaner;
import com.norbenex.gifeditor.activities.GifToVideoActivity;
import com.norbenex.gifeditor.activities.PreviewActivity;
import com.norbenex.gifeditor.texttogif.solap.R;

/**
 * Opens the preview of the created video once the media scan has finished.
 */
public class VideoPreviewScanListener implements MediaScannerConnection.OnScanCompletedListener {
    private final GifToVideoActivity.ConvertVideoTask owner;

    public VideoPreviewScanListener(GifToVideoActivity.ConvertVideoTask owner) {
        this.owner = owner;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        owner.activity.progressDialog.dismiss();
        DirectoryCleaner.deleteFolder("/" + owner.activity.getResources().getString(R.string.folder_name) + "/OnlineGif");
        Intent preview = new Intent(owner.activity, PreviewActivity.class);
        // outputPath is read from the activity when the callback runs. INTENT_FROM tells the
        // preview screen that it was opened from GifToVideo.
        preview.putExtra("INTENT_PATH", owner.activity.outputPath);
        preview.putExtra("INTENT_FROM", "GifToVideo");
        preview.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        owner.activity.startActivity(preview);
        // Finishing the converter means Back from the preview does not return to it.
        owner.activity.finish();
    }
}
