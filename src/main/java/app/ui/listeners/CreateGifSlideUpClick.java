/*
 * Click handler that makes slide-up the chosen text animation, following the same steps as the
 * slide-down listener but with type 16, the slide_up resource and the slide-up box pressed.
 */
package app.ui.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.norbenex.gifeditor.activities.CreateGifActivity;
import com.norbenex.gifeditor.texttogif.solap.R;

import app.util.ViewEffects;

/**
 * Holds only the activity; all the views it changes and the animationType it sets are public
 * fields there.
 */
public class CreateGifSlideUpClick implements View.OnClickListener {

    public final CreateGifActivity activity;

    public CreateGifSlideUpClick(CreateGifActivity createGifActivity) {
        activity = createGifActivity;
    }

    @Override
    public void onClick(View v) {
        // Hiding the animated view before showing simpleText means only one of the two text views
        // is visible during the slide.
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
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.squeezLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.fadeOutLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.slideDownLayout);
        // slideUpLayout is the single box given the pressed drawable, and the other 15 are reset,
        // including slideDownLayout.
        ViewEffects.setBackground(activity, R.drawable.box_effkat_press, activity.slideUpLayout);
        activity.simpleText.setVisibility(View.VISIBLE);
        activity.animatedText.clearAnimation();
        // Clearing animation and text leaves the hidden view with no running animation and no
        // text.
        activity.animatedText.setText("");

        // 16 selects the slide-up animation type
        activity.animationType = 16;
        // A new Animation object is loaded for every click and started on simpleText at once.
        Animation slideIn = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.slide_up);
        activity.simpleText.startAnimation(slideIn);
        // Fill-after is set to false only after the animation has started; false means the view
        // returns to its normal state when the slide ends.
        slideIn.setFillAfter(false);
    }
}
