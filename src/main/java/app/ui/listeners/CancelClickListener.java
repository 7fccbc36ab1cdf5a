/*
 * Closes the given alert dialog on click; the activity argument is accepted but not kept.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.norbenex.gifeditor.activities.CompressGifActivity;

public class CancelClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public CancelClickListener(CompressGifActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
