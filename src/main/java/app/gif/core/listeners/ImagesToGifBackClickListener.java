package app.gif.core.listeners;

import android.view.View;

import com.norbenex.gifeditor.activities.ImagesToGifActivity;

/**
 * Sends the toolbar's back arrow through the activity's own back handling.
 */
public class ImagesToGifBackClickListener implements View.OnClickListener {
    public final ImagesToGifActivity activity;

    public ImagesToGifBackClickListener(ImagesToGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
