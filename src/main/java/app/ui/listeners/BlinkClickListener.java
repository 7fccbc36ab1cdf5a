package app.ui.listeners;

import com.norbenex.gifeditor.activities.CreateGifActivity;
import com.norbenex.gifeditor.texttogif.solap.R;

/**
 * Blink effect tile: effect 13, R.anim.blink on the plain text view.
 */
public class BlinkClickListener extends ZoomOutClickListener {

    public BlinkClickListener(CreateGifActivity activity) {
        super(activity, 13, R.anim.blink);
    }
}
