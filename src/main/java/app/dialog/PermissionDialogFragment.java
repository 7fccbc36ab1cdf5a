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

    public void init(String[] p, String m, Callback c) { setPermissionRequest(p, m, c); }
    public void configure(String[] p, String m, Callback c) { setPermissionRequest(p, m, c); }
    public void setUp(String[] p, String m, Callback c) { setPermissionRequest(p, m, c); }
    public void setup(String[] p, String m, Callback c) { setPermissionRequest(p, m, c); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (allGranted()) finish();
        else requestPermissions(permissions, 1);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).setMessage(message).create();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        finish();
    }

    private boolean allGranted() {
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

    /** Callers override one pair; each name falls back to its twin. */
    public interface Callback {
        default void onGranted() { onPermissionGranted(); }
        default void onDenied() { onPermissionDenied(); }
        default void onPermissionGranted() { onGranted(); }
        default void onPermissionDenied() { onDenied(); }
    }
}
