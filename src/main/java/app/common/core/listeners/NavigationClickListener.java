package app.common.core.listeners;

import com.norbenex.gifeditor.activities.ImageToGifActivity;

/**
 * Sends the toolbar's back arrow through the activity's normal back handling.
 */
public class NavigationClickListener extends app.ui.listeners.NavigationClickListener {

    public NavigationClickListener(ImageToGifActivity activity) {
        super(activity);
    }
}
