/*
 * Handles a tap on the rainbow animation tile. It hides the plain text view and resets the 16 tile
 * highlights so only the first effect tile looks pressed. It then switches the animated text view
 * to the rainbow effect. The choice is saved on the activity as animationType 1; the font
 * listeners pass that value back to applyAnimation after a font change.
 */
package app.ui.listeners;

import android.view.View;

import com.norbenex.gifeditor.activities.CreateGifActivity;
import com.norbenex.gifeditor.texttogif.solap.R;

import app.ui.listeners.animtext.types.AnimateType;
import app.util.ViewEffects;

/*
    Basically what would happen when you select the RAINBOW animation type from the UI
 */
public class RainbowAnimateClickListener implements View.OnClickListener {
    /**
     * Activity holding the tiles, both text views and animationType; all are used directly, so
     * they must be assigned before a click.
     */
    public final CreateGifActivity activity;

    public RainbowAnimateClickListener(CreateGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // make the simple text (non animated) invisible
        activity.simpleText.setVisibility(View.GONE);

        // make only the animation layout 1 (for rainbow animation) selected/active and others inactive/nonselected
        ViewEffects.setBackground(activity, R.drawable.box_effkat_press, activity.animLayout1);
        // The seven other effect tiles are reset, so an earlier effect choice loses its highlight.
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.animLayout2);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.animLayout3);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.animLayout4);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.animLayout5);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.animLayout6);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.animLayout8);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.animLayout9);

        // animation buttons
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.rotateLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.zoomInLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.zoomOutLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.blinkLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.squeezLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.fadeOutLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.slideDownLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.slideUpLayout);

        // Any running view animation is removed from both views, so a rotate or zoom chosen
        // earlier stops.
        activity.simpleText.clearAnimation();
        activity.animatedText.setVisibility(View.VISIBLE);
        activity.animatedText.clearAnimation();
        // The animated view is left empty; this method does not refill it.
        activity.animatedText.setText("");
        // Code 1 marks rainbow; it stays until another animation listener overwrites it.
        activity.animationType = 1;
        activity.animatedText.setAnimateType(AnimateType.RAINBOW);

    }
}
