package app.common.core.listeners;

import android.view.View;

import com.norbenex.gifeditor.activities.ImageToGifActivity;

/**
 * Sends the toolbar's back arrow through the activity's normal back handling.
 */
public class NavigationClickListener implements View.OnClickListener {

    private final ImageToGifActivity activity;

    public NavigationClickListener(ImageToGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
