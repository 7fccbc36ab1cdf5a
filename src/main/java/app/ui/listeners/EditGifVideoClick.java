/*
 * Click handler that closes the chooser dialog, requests the activity's storage permissions, and
 * on approval opens the album list in VideoToGif mode, expecting a result under request code 12.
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
import app.dialog.PermissionDialogFragment;

public class EditGifVideoClick implements View.OnClickListener {
    public final EditGifActivity activity;
    public final AlertDialog dialog;

    public EditGifVideoClick(EditGifActivity editGifActivity, AlertDialog alertDialog) {
        activity = editGifActivity;
        dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        Log.e("abc", " video click..........");
        // Dismissing first leaves only the permission dialog on screen.
        dialog.dismiss();
        final PermissionDialogFragment fragmentDialog = new PermissionDialogFragment();
        // Storage permissions are requested here, as in the image listener, while the file
        // listener asks for cameraPermissions.
        fragmentDialog.setPermissionRequest(
                activity.storagePermissions,
                activity.getResources().getString(R.string.permission_msg_text),
                new PermissionDialogFragment.Callback() {


                    @Override
                    public void onGranted() {

                        // createFolder's result only picks which message is logged; control moves
                        // on to the picker in both cases.
                        if (DirectoryCleaner.createFolder(activity.getResources().getString(R.string.folder_name))) {
                            Log.e("directory", " create folder......");


                        } else {
                            Log.e("directory", " create not folder......");
                        }

                        // The mode string goes into the from extra, and fromEdit marks the request
                        // as coming from the edit screen.
                        activity.fromScreen = "VideoToGif";

                        Intent cameraIntent = new Intent(activity, AlbumListActivity.class);
                        cameraIntent.putExtra("from", activity.fromScreen);
                        cameraIntent.putExtra("fromEdit", "FromEditActivity");
                        // Request code 12 separates this pick from the image (11) and file (13)
                        // picks.
                        activity.startActivityForResult(cameraIntent, 12);

                    }

                    // With permission denied nothing happens and no picker opens.
                    @Override
                    public void onDenied() {

                    }

                });
        fragmentDialog.show(activity.getFragmentManager(), "dialog_fragment");
    }
}
