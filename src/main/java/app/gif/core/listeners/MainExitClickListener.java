package app.gif.core.listeners;

import android.app.Dialog;
import android.view.View;

import com.norbenex.gifeditor.activities.MainActivity;

/**
 * Exit button of the exit dialog: closes the dialog and leaves the app.
 */
public class MainExitClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final Dialog dialog;

    public MainExitClickListener(MainActivity mainActivity, Dialog appDialog) {
        activity = mainActivity;
        dialog = appDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finishAffinity();
    }
}
