/*
 * Runs after the media scanner reports on the saved GIF. It opens the preview screen for that file
 * and closes the edit screen.
 */
package app.ui.listeners;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.norbenex.gifeditor.activities.EditGifActivity;
import com.norbenex.gifeditor.activities.PreviewActivity;

public class PreviewScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    public final EditGifActivity.SaveTask host;

    public PreviewScanCompletedListener(EditGifActivity.SaveTask host) {
        this.host = host;
    }

    @Override
    public void onScanCompleted(String str, Uri uri) {
        // The callback's path and uri are ignored; the preview path comes from the save task's
        // activity.gifFile.
        Intent intent = new Intent(host.activity, PreviewActivity.class);
        intent.putExtra("INTENT_PATH", host.activity.gifFile.getAbsolutePath());
        intent.putExtra("INTENT_FROM", "CreateGifActivity");
        // CLEAR_TOP removes activities above an existing PreviewActivity, and finish() takes the
        // edit screen off the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        host.activity.startActivity(intent);
        host.activity.finish();
    }
}
