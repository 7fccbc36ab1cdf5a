/*
 * Dismiss listener for the main activity whose onDismiss is empty, so closing the dialog it is
 * attached to runs nothing here.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.norbenex.gifeditor.activities.MainActivity;

public class MainDismissListener implements DialogInterface.OnDismissListener {

    public final MainActivity activity;

    public MainDismissListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
