/*
 * Handles a dialog button on the GIF creation screen by moving to the image-to-GIF screen. It
 * passes on the activity's image path and source as extras, then finishes the creation screen.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.norbenex.gifeditor.activities.CreateGifActivity;
import com.norbenex.gifeditor.activities.ImageToGifActivity;

// Dismisses the dialog and switches to the image-to-GIF screen with the current image.
public class ImageToGifDialogClickListener implements DialogInterface.OnClickListener {

    private final CreateGifActivity activity;

    public ImageToGifDialogClickListener(CreateGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissed first so the dialog does not outlive the activity being finished below.
        dialog.dismiss();
        Intent intent = new Intent(activity, ImageToGifActivity.class);
        intent.putExtra("INTENT_CROP_IMAGE_PATH", activity.imagePath);
        intent.putExtra("INTENT_FROM", activity.source);
        activity.startActivity(intent);
        // Finishing removes the creation screen from the back stack, so back does not return to
        // it.
        activity.finish();
    }
}
