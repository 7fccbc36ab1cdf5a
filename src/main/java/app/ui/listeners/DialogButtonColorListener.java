/*
 * Colors the negative and positive buttons of an AlertDialog from the GIF edit screen once it is
 * shown, reading the color from that activity's resources.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.norbenex.gifeditor.activities.EditGifActivity;
import com.norbenex.gifeditor.texttogif.solap.R;

// Tints the negative and positive dialog buttons with the primary color when the dialog is shown.
public class DialogButtonColorListener implements DialogInterface.OnShowListener {

    private final EditGifActivity activity;
    private final AlertDialog dialog;

    public DialogButtonColorListener(EditGifActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Runs on show because an AlertDialog's buttons only exist once it is shown; the stored
        // dialog is used instead of the dialogInterface parameter.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.colorPrimary));
    }
}
