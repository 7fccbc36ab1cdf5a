/*
 * Makes PreviewActivity's on-screen back button call onBackPressed, giving the same result as the
 * system back key.
 */
package app.ui.listeners;

import android.view.View;

import com.norbenex.gifeditor.activities.PreviewActivity;

/**
 * Listener for back button click in PreviewActivity
 */
public class PreviewBackClickListener implements View.OnClickListener {
    private final PreviewActivity activity;

    public PreviewBackClickListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
