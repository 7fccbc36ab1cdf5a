package app.ui.listeners;

import com.norbenex.gifeditor.activities.CreateGifActivity;
import com.norbenex.gifeditor.texttogif.solap.R;

/**
 * Fade-out effect tile: effect 15, R.anim.fadeout on the plain text view.
 */
public class FadeOutClickListener extends ZoomOutClickListener {

    public FadeOutClickListener(CreateGifActivity activity) {
        super(activity, 15, R.anim.fadeout);
    }
}
