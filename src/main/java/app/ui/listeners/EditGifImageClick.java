/*
 * Click handler that closes the chooser dialog, asks for the activity's storage permissions and,
 * once granted, clears the shared gallery selection and opens the album list in ImagesToGif mode
 * with request code 11.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.norbenex.gifeditor.activities.EditGifActivity;
import com.norbenex.gifeditor.gelle.AlbumListActivity;
import com.norbenex.gifeditor.texttogif.solap.R;

import app.DirectoryCleaner;
import app.album.GalleryState;
import app.dialog.PermissionDialogFragment;

public class EditGifImageClick implements View.OnClickListener {
    public final EditGifActivity activity;
    public final AlertDialog dialog;


    public EditGifImageClick(EditGifActivity editGifActivity, AlertDialog alertDialog) {
        activity = editGifActivity;
        dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {

        Log.e("abc", " image click..........");
        // The chooser is dismissed before the permission dialog is shown, so the two are never on
        // screen together.
        dialog.dismiss();
        final PermissionDialogFragment fragmentDialog = new PermissionDialogFragment();
        fragmentDialog.setPermissionRequest(activity.storagePermissions, activity.getResources().getString(R.string.permission_msg_text), new PermissionDialogFragment.Callback() {
            @Override
            public void onGranted() {

                Log.e("editgif", " 55555555555555 uriList size is :: " + EditGifActivity.uriList.size());

                // GalleryState.selectedUris is static shared state; clearing it here means the
                // picker starts with no images left over from an earlier pick.
                GalleryState.selectedUris.clear();

                // Only the outcome is logged; a failed folder creation does not stop the picker
                // from opening.
                if (DirectoryCleaner.createFolder(activity.getResources().getString(R.string.folder_name))) {
                    Log.e("directory", " create folder......");


                } else {
                    Log.e("directory", " create not folder......");
                }

                activity.fromScreen = "ImagesToGif";

                Intent cameraIntent = new Intent(activity, AlbumListActivity.class);
                cameraIntent.putExtra("from", activity.fromScreen);
                cameraIntent.putExtra("fromEdit", "FromEditActivity");
                // Code 11 lets a returned result be told apart from the video pick (12) and the
                // file pick (13).
                activity.startActivityForResult(cameraIntent, 11);

            }

            // Denied permissions end the flow silently.
            @Override
            public void onDenied() {

            }
        });
        fragmentDialog.show(activity.getFragmentManager(), "dialog_fragment");


    }
}
