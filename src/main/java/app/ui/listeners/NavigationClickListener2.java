package app.ui.listeners;

import com.norbenex.gifeditor.activities.CompressGifActivity;

/**
 * Sends the toolbar's back arrow through the activity's normal back handling.
 */
public class NavigationClickListener2 extends app.ui.listeners.NavigationClickListener {

    public NavigationClickListener2(CompressGifActivity activity) {
        super(activity);
    }
}
