package app.ui.listeners;

import android.app.Activity;
import android.view.View;

/**
 * Sends the toolbar's back arrow through the activity's normal back handling.
 */
public class NavigationClickListener implements View.OnClickListener {

    private final Activity activity;

    public NavigationClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
