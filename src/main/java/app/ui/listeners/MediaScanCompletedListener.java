/*
 * Runs once the media scanner reports a saved file as scanned: it opens the preview screen for the
 * activity's GIF, then closes the editor.
 */
package app.ui.listeners;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.norbenex.gifeditor.activities.EditGifActivity;
import com.norbenex.gifeditor.activities.PreviewActivity;

public class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    public final EditGifActivity.SaveTask owner;

    public MediaScanCompletedListener(EditGifActivity.SaveTask owner) {
        this.owner = owner;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Intent intent;
        intent = new Intent(owner.activity, PreviewActivity.class);
        // The path extra comes from the activity's gifFile, not from the callback's own arguments.
        intent.putExtra("INTENT_PATH", owner.activity.gifFile.getAbsolutePath());
        intent.putExtra("INTENT_FROM", "CreateGifActivity");
        // CLEAR_TOP removes any activities above an existing preview in the task; finish() then
        // drops this activity so back does not return to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        owner.activity.startActivity(intent);
        owner.activity.finish();
    }
}
