/*
 * Handles a tap on the sparkle effect tile. It hides the plain text view, highlights animLayout8
 * while resetting the other effect tiles, and puts the animated text view in SPARKLE mode with its
 * text emptied. The code 7 written to animationType lets the font listeners replay this effect
 * through applyAnimation after a font change.
 */
package app.ui.listeners;

import android.view.View;

import app.ui.listeners.animtext.types.AnimateType;
import app.util.ViewEffects;
import com.norbenex.gifeditor.activities.CreateGifActivity;
import com.norbenex.gifeditor.texttogif.solap.R;

public class SparkleClickListener implements View.OnClickListener {
    private final CreateGifActivity activity;

    public SparkleClickListener(CreateGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Sparkle runs on animatedText, so simpleText is hidden, and further below its running
        // animation, such as rotate, is cleared.
        activity.simpleText.setVisibility(View.GONE);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.animLayout1);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.animLayout2);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.animLayout3);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.animLayout4);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.animLayout5);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.animLayout6);
        // In this listener animLayout8 is the sparkle tile. Every other effect tile shows the
        // unpressed background.
        ViewEffects.setBackground(activity, R.drawable.box_effkat_press, activity.animLayout8);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.animLayout9);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.rotateLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.zoomInLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.zoomOutLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.blinkLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.squeezLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.fadeOutLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.slideDownLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.slideUpLayout);

        activity.simpleText.clearAnimation();
        activity.animatedText.setVisibility(View.VISIBLE);
        activity.animatedText.clearAnimation();
        // animatedText is stopped and emptied before the new animate type is set, so no text from
        // the previous effect stays on it.
        activity.animatedText.setText("");
        activity.animationType = 7;
        activity.animatedText.setAnimateType(AnimateType.SPARKLE);
    }
}
