/*
 * Back button handler for ImageCropActivity. A tap is routed through the activity's own
 * onBackPressed, the same method the system back key invokes.
 */
package app.ui.listeners;

import android.view.View;

import com.norbenex.gifeditor.activities.ImageCropActivity;

public class ImageCropBackListener implements View.OnClickListener {

    private final ImageCropActivity activity;

    public ImageCropBackListener(ImageCropActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
