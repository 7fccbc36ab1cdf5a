/*
 * Dialog button handler that only dismisses the dialog it belongs to; the stored activity and the
 * clicked button index are not used.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.norbenex.gifeditor.activities.EditGifActivity;

/**
 * Listener for dismiss dialog button in EditGifActivity
 */
public class EditGifDismissDialogListener implements DialogInterface.OnClickListener {
    private final EditGifActivity activity;

    public EditGifDismissDialogListener(EditGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
