/*
 * Handles a tap on the rotate effect tile. The anvil and sparkle tiles drive the animated text
 * view, but this one shows the plain text view and runs the rotate animation from resources on it.
 * It also highlights rotateLayout, resets the other effect tiles, and stores code 9 in
 * animationType so the font listeners can replay it.
 */
package app.ui.listeners;

import android.view.View;
import android.view.animation.AnimationUtils;

import app.util.ViewEffects;
import com.norbenex.gifeditor.activities.CreateGifActivity;
import com.norbenex.gifeditor.texttogif.solap.R;

public class RotateClickListener implements View.OnClickListener {
    private final CreateGifActivity activity;

    public RotateClickListener(CreateGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // animatedText is hidden, and then stopped and emptied below, so a previous anvil or
        // sparkle effect does not keep drawing behind the rotating text.
        activity.animatedText.setVisibility(View.GONE);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.animLayout1);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.animLayout2);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.animLayout3);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.animLayout4);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.animLayout5);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.animLayout6);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.animLayout8);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.animLayout9);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_press, activity.rotateLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.zoomInLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.zoomOutLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.blinkLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.squeezLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.fadeOutLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.slideDownLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.slideUpLayout);

        activity.simpleText.setVisibility(View.VISIBLE);
        activity.animatedText.clearAnimation();
        activity.animatedText.setText("");
        // Set before the animation starts. The font listeners pass this value to applyAnimation to
        // restore rotate after a font change.
        activity.animationType = 9;
        // startAnimation replaces any animation already attached to simpleText, so a repeated tap
        // restarts the rotation from the beginning.
        activity.simpleText.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.rotate));
    }
}
