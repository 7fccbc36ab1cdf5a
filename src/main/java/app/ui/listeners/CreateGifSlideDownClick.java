/*
 * Click handler that makes slide-down the chosen text animation: it hides and empties the animated
 * text view, highlights only the slide-down box among the animation boxes, records type 17 in the
 * activity and plays the slide-down animation on the simple text view.
 */
package app.ui.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.norbenex.gifeditor.activities.CreateGifActivity;
import com.norbenex.gifeditor.texttogif.solap.R;

import app.util.ViewEffects;

public class CreateGifSlideDownClick implements View.OnClickListener {
    public final CreateGifActivity activity;

    public CreateGifSlideDownClick(CreateGifActivity createGifActivity) {
        activity = createGifActivity;
    }

    @Override

    public void onClick(View v) {
        // The animated view is hidden first so that only the simple view, made visible further
        // down, plays the slide.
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
        // Of the 16 animation boxes only slideDownLayout gets the pressed drawable, so the
        // highlight moves here from any box chosen before.
        ViewEffects.setBackground(activity, R.drawable.box_effkat_press, activity.slideDownLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.slideUpLayout);
        activity.simpleText.setVisibility(View.VISIBLE);
        // Stops any running animation on the hidden view and clears its text so it holds nothing
        // from an earlier choice.
        activity.animatedText.clearAnimation();
        activity.animatedText.setText("");
        // 17 selects the slide-down animation type
        activity.animationType = 17;
        // The animation is loaded fresh on each click from the application context, so every click
        // starts it from the beginning.
        Animation slideIn = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.slide_down);
        activity.simpleText.startAnimation(slideIn);
        // With fill-after false the view does not keep the end transformation once the slide
        // finishes; this is set after startAnimation has already been called.
        slideIn.setFillAfter(false);
    }

}
