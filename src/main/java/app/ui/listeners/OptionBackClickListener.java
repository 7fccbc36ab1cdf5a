/*
 * Makes OptionActivity's on-screen back button call onBackPressed, so it behaves exactly like the
 * system back key.
 */
package app.ui.listeners;

import android.view.View;

import com.norbenex.gifeditor.activities.OptionActivity;

/**
 * Listener for back button click in OptionActivity
 */
public class OptionBackClickListener implements View.OnClickListener {
    private final OptionActivity activity;

    public OptionBackClickListener(OptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
