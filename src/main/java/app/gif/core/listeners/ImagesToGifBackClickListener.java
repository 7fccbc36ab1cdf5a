package app.gif.core.listeners;

import com.norbenex.gifeditor.activities.ImagesToGifActivity;

/**
 * Sends the toolbar's back arrow through the activity's own back handling.
 */
public class ImagesToGifBackClickListener extends app.ui.listeners.NavigationClickListener {

    public ImagesToGifBackClickListener(ImagesToGifActivity activity) {
        super(activity);
    }
}
