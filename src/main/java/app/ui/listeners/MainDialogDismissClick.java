/*
 * Click listener that dismisses the dialog passed to its constructor when the clicked view is
 * tapped.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.norbenex.gifeditor.activities.MainActivity;

public class MainDialogDismissClick implements View.OnClickListener {

    public final MainActivity activity;
    public final Dialog dialog;

    public MainDialogDismissClick(MainActivity mainActivity, Dialog appDialog) {
        activity = mainActivity;
        dialog = appDialog;
    }

    @Override
    public void onClick(View v) {
        // Dismisses the same dialog instance on every click.
        dialog.dismiss();
    }
}
