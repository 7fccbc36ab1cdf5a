/*
 * Starts video capture from EditGifActivity's source dialog. It closes the dialog and shows a
 * PermissionDialogFragment for the activity's camera permissions. When permission is granted, the
 * system camera opens with ACTION_VIDEO_CAPTURE and request code 101. If permission is denied,
 * nothing else happens.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.norbenex.gifeditor.activities.EditGifActivity;
import com.norbenex.gifeditor.texttogif.solap.R;

import app.dialog.PermissionDialogFragment;

/**
 * Listener for video capture button click in EditGifActivity
 */
public class EditGifVideoCaptureListener implements View.OnClickListener {
    private final EditGifActivity activity;
    private final AlertDialog dialog;

    public EditGifVideoCaptureListener(EditGifActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Log.e("abc", " video click..........");
        // The chooser dialog is closed before the permission dialog appears, so the two dialogs
        // are never shown together.
        dialog.dismiss();

        final PermissionDialogFragment dialogFragment = new PermissionDialogFragment();
        // The capture intent is sent only from onGranted, so the camera is never opened without
        // the permissions in activity.cameraPermissions.
        dialogFragment.setPermissionRequest(
            activity.cameraPermissions,
            activity.getResources().getString(R.string.permission_msg_text),
            new PermissionDialogFragment.Callback() {
                @Override
                public void onGranted() {
                    Intent takeVideoIntent = new Intent(android.provider.MediaStore.ACTION_VIDEO_CAPTURE);
                    // The recorded video comes back to the activity's onActivityResult, tagged
                    // with request code 101 so it can be told apart from other results.
                    activity.startActivityForResult(takeVideoIntent, 101);
                }

                @Override
                public void onDenied() {
                }
            });
        dialogFragment.show(activity.getFragmentManager(), "dialog_fragment");
    }
}
