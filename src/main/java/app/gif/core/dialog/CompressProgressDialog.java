/*
 * Builds a progress dialog in code: a vertical layout with the message, a horizontal bar from 0 to
 * 100, and a percent label under it. The fields are public so a caller can fill messageView and
 * set cancelable before showing dialog. setProgress moves the bar and the label together, and a
 * cancel is passed on to the listener.
 */
package app.gif.core.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Progress dialog with a message, a bar and a percent text. Callers set messageView's text and
 * cancelable, then show dialog; cancelling it tells the listener.
 */
public class CompressProgressDialog {
    public boolean cancelable = true;
    public TextView messageView;
    public Dialog dialog;
    private final ProgressBar progressBar;
    private final TextView percentView;

    public CompressProgressDialog(Activity activity, CompressProgressListener listener) {
        messageView = new TextView(activity);
        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        percentView = new TextView(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels by the screen density, e.g. 32 px at density 2.0.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(messageView);
        layout.addView(progressBar);
        layout.addView(percentView);
        dialog = new Dialog(activity);
        dialog.setContentView(layout);
        // cancelable is read only when the dialog shows, so changing it afterwards has no effect
        // until the next show.
        dialog.setOnShowListener(d -> dialog.setCancelable(cancelable));
        dialog.setOnCancelListener(d -> listener.onCancelled());
        setProgress(0);
    }

    public void setProgress(int percent) {
        progressBar.setProgress(percent);
        percentView.setText(percent + "%");
    }

    /** Told when the dialog is cancelled. */
    public interface CompressProgressListener {
        void onCancelled();
    }
}
