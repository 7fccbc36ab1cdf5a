/*
 * Checks how PermissionDialogFragment reports its outcome through its Callback. Each test sets the
 * Robolectric application's permission state, then shows the fragment on a plain Activity. It then
 * reads which callback ran from the shared calls buffer.
 */
package app.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionDialogFragmentTest {
    private static final String[] PERMS = {Manifest.permission.CAMERA};
    /**
     * Holds the name of each callback in the order it ran, so an empty string means no callback
     * has run yet.
     */
    private final StringBuilder calls = new StringBuilder();
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    private PermissionDialogFragment show() {
        PermissionDialogFragment fragment = new PermissionDialogFragment();
        fragment.setPermissionRequest(PERMS, "msg", new PermissionDialogFragment.Callback() {
            @Override public void onGranted() { calls.append("granted"); }
            @Override public void onDenied() { calls.append("denied"); }
        });
        fragment.show(activity.getFragmentManager(), "dialog_fragment");
        // Lets the posted fragment transaction and its lifecycle run before show returns, so the
        // callbacks below have already fired when the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    @Test
    public void heldPermissionsGrantAtOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        show();
        assertEquals("granted", calls.toString());
    }

    @Test
    public void refusedPermissionsDeny() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMS);
        PermissionDialogFragment fragment = show();
        // With the permission refused, the fragment asks the system for it, and Robolectric
        // records that request as a started activity carrying the permission names.
        assertArrayEquals(PERMS, shadowOf(activity).getNextStartedActivity().getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
        assertEquals("", calls.toString());
        // Feeds the refusal back the way the system would; only then does onDenied run.
        fragment.onRequestPermissionsResult(1, PERMS, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("denied", calls.toString());
    }
}
