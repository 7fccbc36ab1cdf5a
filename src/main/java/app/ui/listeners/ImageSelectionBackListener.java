/*
 * Back button handler for ImageSelectionActivity. Clicking it simply calls the activity's
 * onBackPressed, so it behaves like the system back key.
 */
package app.ui.listeners;

import android.view.View;

import com.norbenex.gifeditor.activities.ImageSelectionActivity;

public class ImageSelectionBackListener implements View.OnClickListener {

    private final ImageSelectionActivity activity;

    public ImageSelectionBackListener(ImageSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
