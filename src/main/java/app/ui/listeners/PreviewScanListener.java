/*
 * When the media scanner reports a finished file, starts the preview screen for the create
 * activity's gif file and finishes that activity.
 */
package app.ui.listeners;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.norbenex.gifeditor.activities.CreateGifActivity;
import com.norbenex.gifeditor.activities.PreviewActivity;

public class PreviewScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public final CreateGifActivity.FfmpegCommandTask holder;

    public PreviewScanListener(CreateGifActivity.FfmpegCommandTask task) {
        holder = task;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Intent i = new Intent(holder.activity, PreviewActivity.class);
        // The extra takes the activity's gifFile path, not the path argument the scanner reports.
        i.putExtra("INTENT_PATH", holder.activity.gifFile.getAbsolutePath());
        i.putExtra("INTENT_FROM", "CreateGifActivity");
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        holder.activity.startActivity(i);
        // Finishing after startActivity removes the create screen, so going back from the preview
        // does not return to it.
        holder.activity.finish();
    }

}
