package app.ui.listeners;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.norbenex.gifeditor.activities.CreateGifActivity;
import com.norbenex.gifeditor.texttogif.solap.R;

import app.util.ViewEffects;

/**
 * Zoom-out effect tile. Like the other view-animation tiles it marks only the clicked tile, hides
 * the animated view and plays the effect on the plain text view. Blink and fade-out reuse it with
 * their own effect number and animation.
 */
public class ZoomOutClickListener implements View.OnClickListener {

    private final CreateGifActivity activity;
    private final int type;
    private final int anim;

    public ZoomOutClickListener(CreateGifActivity activity) {
        this(activity, 12, R.anim.zoom_out);
    }

    protected ZoomOutClickListener(CreateGifActivity activity, int type, int anim) {
        this.activity = activity;
        this.type = type;
        this.anim = anim;
    }

    @Override
    public void onClick(View v) {
        activity.animatedText.setVisibility(View.GONE);
        for (RelativeLayout tile : new RelativeLayout[]{activity.animLayout1, activity.animLayout2, activity.animLayout3,
                activity.animLayout4, activity.animLayout5, activity.animLayout6, activity.animLayout8, activity.animLayout9,
                activity.rotateLayout, activity.zoomInLayout, activity.zoomOutLayout, activity.blinkLayout, activity.squeezLayout,
                activity.fadeOutLayout, activity.slideDownLayout, activity.slideUpLayout}) {
            ViewEffects.setBackground(activity, tile == v ? R.drawable.box_effkat_press : R.drawable.box_effkat_unpress, tile);
        }
        activity.simpleText.setVisibility(View.VISIBLE);
        activity.animatedText.clearAnimation();
        activity.animatedText.setText("");
        activity.animationType = type;
        activity.simpleText.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), anim));
    }
}
