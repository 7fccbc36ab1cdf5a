/*
 * Selects the typer text animation when its tile is clicked. It hides the static text view, gives
 * only the sixth animation tile the pressed drawable, and resets the animated text view before
 * switching it to the typer type. The choice is kept as 6 in the activity's animationType. The
 * font listeners pass that number to applyAnimation, so typing replays after any font change.
 */
package app.ui.listeners;

import android.view.View;

import com.norbenex.gifeditor.activities.CreateGifActivity;
import com.norbenex.gifeditor.texttogif.solap.R;
import app.util.ViewEffects;
import app.ui.listeners.animtext.types.AnimateType;

public class TyperAnimationClickListener implements View.OnClickListener {

    public final CreateGifActivity activity;

    public TyperAnimationClickListener(CreateGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The static view goes away here and the animated one is made visible below, so only the
        // animated view is on screen once the handler finishes.
        activity.simpleText.setVisibility(View.GONE);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.animLayout1);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.animLayout2);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.animLayout3);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.animLayout4);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.animLayout5);
        // Among the sixteen tiles handled in this block, only animLayout6 is drawn pressed; the
        // rest are reset to unpressed.
        ViewEffects.setBackground(activity, R.drawable.box_effkat_press, activity.animLayout6);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.animLayout8);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.animLayout9);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.rotateLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.zoomInLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.zoomOutLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.blinkLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.squeezLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.fadeOutLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.slideDownLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.slideUpLayout);
        // Both views have any running animation stopped, and the animated view is emptied, before
        // the typer type is applied.
        activity.simpleText.clearAnimation();
        activity.animatedText.setVisibility(View.VISIBLE);
        activity.animatedText.clearAnimation();
        activity.animatedText.setText("");
        // The value 6 has to match AnimateType.TYPER on the next line, because font changes replay
        // the effect from this number alone.
        activity.animationType = 6;
        activity.animatedText.setAnimateType(AnimateType.TYPER);
    }
}
