/*
 * Selects the zoom-in text effect in CreateGifActivity. Each click hides animatedText, stops its
 * animation and blanks its text, then makes simpleText visible. It gives the press drawable to
 * zoomInLayout alone among sixteen effect tiles. It sets animationType to 11 before starting
 * R.anim.zoom_in on simpleText. Since font listeners hand animationType to applyAnimation, tapping
 * a font afterwards calls applyAnimation(11).
 */
package app.ui.listeners;

import android.view.View;
import android.view.animation.AnimationUtils;

import app.util.ViewEffects;
import com.norbenex.gifeditor.activities.CreateGifActivity;
import com.norbenex.gifeditor.texttogif.solap.R;

public class ZoomInEffectListener implements View.OnClickListener {

    private final CreateGifActivity activity;

    public ZoomInEffectListener(CreateGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
            // The animated view is hidden first and then stopped and emptied below, so simpleText
            // alone displays the zoom.
            activity.animatedText.setVisibility(View.GONE);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.animLayout1);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.animLayout2);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.animLayout3);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.animLayout4);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.animLayout5);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.animLayout6);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.animLayout8);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.animLayout9);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.rotateLayout);
        // zoomInLayout is the single pressed tile here; the other fifteen effect layouts are
        // returned to unpress.
        ViewEffects.setBackground(activity, R.drawable.box_effkat_press, activity.zoomInLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.zoomOutLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.blinkLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.squeezLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.fadeOutLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.slideDownLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.slideUpLayout);
            activity.simpleText.setVisibility(View.VISIBLE);
            activity.animatedText.clearAnimation();
            activity.animatedText.setText("");
            // This value stays on the activity for later font taps, which pass 11 to
            // applyAnimation.
            activity.animationType = 11;
            // A new Animation is inflated from zoom_in on each click, and starting it on
            // simpleText replaces any animation already running on that view.
            activity.simpleText.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.zoom_in));
        }

}
