/*
 * Ends an edit session from a dialog button. It closes the dialog, resets the shared static
 * GalleryState, deletes the frame folders under the app's folder and opens OptionActivity.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.norbenex.gifeditor.activities.EditGifActivity;
import com.norbenex.gifeditor.activities.OptionActivity;
import com.norbenex.gifeditor.texttogif.solap.R;

import app.DirectoryCleaner;
import app.album.GalleryState;

/**
 * Dialog button listener in EditGifActivity: clears the gallery selection and frame folders,
 * then returns to OptionActivity
 */
public class EditGifRestartDialogListener implements DialogInterface.OnClickListener {
    private final EditGifActivity activity;

    public EditGifRestartDialogListener(EditGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // GalleryState is static, so it outlives this activity; clearing it here stops an old
        // selection and count from carrying into the next session.
        GalleryState.selectedUris.clear();
        GalleryState.folders.clear();
        GalleryState.bucketPositions.clear();
        GalleryState.savedCount = 0;

        // Paths are built as "/" plus folder_name plus a subfolder, such as "/<folder>/Frames",
        // and DirectoryCleaner receives them in that form.
        String folder = "/" + activity.getResources().getString(R.string.folder_name);
        DirectoryCleaner.deleteFolder(folder + "/Frames");
        DirectoryCleaner.deleteFolder(folder + "/VideoFrames");
        DirectoryCleaner.deleteFolder(folder + "/ReverseFrames");
        DirectoryCleaner.deleteFolder(folder + "/BoomerangFrames");
        DirectoryCleaner.deleteFolder(folder + "/GifFrames");

        // Calling finish after starting OptionActivity removes this activity from the back stack,
        // so back does not return to the ended session.
        activity.startActivity(new Intent(activity, OptionActivity.class));
        activity.finish();
    }
}
