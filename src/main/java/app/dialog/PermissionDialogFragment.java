/*
 * Wraps a runtime permission request in a dialog fragment. setPermissionRequest has to be called
 * before the fragment is created, because onCreate reads the permissions array straight away.
 * onCreate either reports at once or asks the system. The system's answer comes back to
 * onRequestPermissionsResult. Both paths end in finish, which checks every permission again, calls
 * exactly one callback method and dismisses.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

/**
 * Asks for the given permissions while showing the message, then calls the callback's granted
 * method when all are held (at once if they already are), else its denied method, and closes.
 */
public class PermissionDialogFragment extends DialogFragment {
    private String[] permissions;
    private String message;
    private Callback callback;

    public void setPermissionRequest(String[] permissions, String message, Callback callback) {
        this.permissions = permissions;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When every permission is already held, the callback fires during onCreate and no system
        // request is made.
        if (allGranted()) finish();
        else requestPermissions(permissions, 1);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).setMessage(message).create();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The grant results are ignored. finish asks the system again for each permission, so a
        // partial grant counts as denied.
        finish();
    }

    private boolean allGranted() {
        // An empty permissions array passes this loop, so it counts as all granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    private void finish() {
        if (allGranted()) callback.onGranted();
        else callback.onDenied();
        dismiss();
    }

    public interface Callback {
        void onGranted();
        void onDenied();
    }
}
