/*
 * A dialog button handler whose only effect is to close the dialog it was invoked on.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.norbenex.gifeditor.activities.CreateGifActivity;

// Simply dismisses the dialog.
public class DialogDismissClickListener implements DialogInterface.OnClickListener {

    private final CreateGifActivity activity;

    public DialogDismissClickListener(CreateGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismisses whichever dialog called back, whatever button index arrives in which.
        dialog.dismiss();
    }
}
