/*
 * Handles a tap on the Bleeding Cowboys font tile. It shows that tile as pressed among the
 * activity's 22 font layouts and puts fonts/Bleeding_Cowboys.ttf on the animated and plain text
 * views. It then asks the activity to apply its current animation again. The activity reference is
 * the only state the listener holds.
 */
package app.ui.listeners;

import android.view.View;

import com.norbenex.gifeditor.activities.CreateGifActivity;
import com.norbenex.gifeditor.texttogif.solap.R;

import app.util.ViewEffects;

public class BleedingCowboysFontClickListener implements View.OnClickListener {

    /**
     * Activity owning the tiles, text views and animationType; onClick dereferences its fields
     * directly, so they must be set up before the listener can fire.
     */
    public final CreateGifActivity activity;

    public BleedingCowboysFontClickListener(CreateGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.chillerLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.curlzLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.forteLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.gigiLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.haringtonLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.poiretLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.avengenceLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.actionjLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.alegreyaLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.bigmcnLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.blazedLayout);
        // Of the 22 tiles only bleedingLayout receives the pressed drawable and the other 21 are
        // reset, so switching fonts clears the previous choice's highlight.
        ViewEffects.setBackground(activity, R.drawable.box_effkat_press, activity.bleedingLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.cucumberLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.femkeklaverLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.oneLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.threeLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.fourLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.fiveLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.sixLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.eightLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.nineLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.elevenLayout);
        // The font goes on both text views, keeping them in step whichever one the current mode
        // shows.
        ViewEffects.setTypeface(activity, "fonts/Bleeding_Cowboys.ttf", activity.animatedText);
        ViewEffects.setTypeface(activity, "fonts/Bleeding_Cowboys.ttf", activity.simpleText);
        // Passing the unchanged animationType makes the selected animation restart with the new
        // font; choosing a font never alters the animation choice.
        activity.applyAnimation(activity.animationType);

    }
}
