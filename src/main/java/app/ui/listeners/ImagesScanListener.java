/*
 * Counts finished media scans for the frames extracted from a GIF. When the last one reports in,
 * it closes the conversion dialog, deletes the temporary OnlineGif folder and opens the image
 * selection screen.
 */
package app.ui.listeners;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import app.DirectoryCleaner;
import com.norbenex.gifeditor.activities.GifToVideoActivity;
import com.norbenex.gifeditor.activities.ImageSelectionActivity;
import com.norbenex.gifeditor.texttogif.solap.R;

public class ImagesScanListener implements MediaScannerConnection.OnScanCompletedListener {
    private final GifToVideoActivity.ExtractFramesTask owner;

    public ImagesScanListener(GifToVideoActivity.ExtractFramesTask owner) {
        this.owner = owner;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.e("scan", " path is ::: " + path);
        GifToVideoActivity activity = owner.activity;
        // progressCount lives on the activity and is shared by every scan callback. With three
        // entries in mediaUris, the third completion makes it 3 and triggers the hand-off.
        int i = activity.progressCount + 1;
        activity.progressCount = i;
        if (i == activity.mediaUris.size()) {
            Log.e("scan", " if if  is ::: " + path);
            owner.activity.conversionView.dialog.dismiss();
            DirectoryCleaner.deleteFolder("/" + owner.activity.getResources().getString(R.string.folder_name) + "/OnlineGif");
            Intent intent = new Intent(owner.activity, ImageSelectionActivity.class);
            intent.putExtra("INTENT_FROM", "GifToImages");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            owner.activity.startActivity(intent);
            owner.activity.finish();
        }
    }
}
