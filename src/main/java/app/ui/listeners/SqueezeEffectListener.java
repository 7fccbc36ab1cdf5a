/*
 * Selects the squeeze text effect in CreateGifActivity. A click hides animatedText, stops its
 * animation and empties it, then shows simpleText. It highlights only squeezLayout among sixteen
 * effect tiles. It records animationType 10 before starting the squeez animation resource on
 * simpleText. Because the font listeners pass animationType to applyAnimation, a font tap made
 * after this one calls applyAnimation(10).
 */
package app.ui.listeners;

import android.view.View;
import android.view.animation.AnimationUtils;

import app.util.ViewEffects;
import com.norbenex.gifeditor.activities.CreateGifActivity;
import com.norbenex.gifeditor.texttogif.solap.R;

public class SqueezeEffectListener implements View.OnClickListener {

    private final CreateGifActivity activity;

    public SqueezeEffectListener(CreateGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // animatedText is hidden here and then stopped and cleared below, so only simpleText shows
        // this effect.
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
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.zoomInLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.zoomOutLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.blinkLayout);
        // Only the squeeze tile gets the press drawable; the other fifteen tiles are reset to
        // unpress.
        ViewEffects.setBackground(activity, R.drawable.box_effkat_press, activity.squeezLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.fadeOutLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.slideDownLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.slideUpLayout);
        activity.simpleText.setVisibility(View.VISIBLE);
        activity.animatedText.clearAnimation();
        activity.animatedText.setText("");
        // This value is stored on the activity so the font listeners can pass it to
        // applyAnimation. 10 is the value they will send after this tap.
        activity.animationType = 10;
        // loadAnimation builds a fresh Animation from R.anim.squeez on each click. startAnimation
        // replaces any animation already running on simpleText.
        activity.simpleText.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.squeez));
    }

}
