package app.ui.listeners;

import android.view.View;

import com.norbenex.gifeditor.activities.CreateGifActivity;

/**
 * Sends the toolbar's back arrow through the activity's normal back handling.
 */
public class NavigationClickListener implements View.OnClickListener {

    private final CreateGifActivity activity;

    public NavigationClickListener(CreateGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
