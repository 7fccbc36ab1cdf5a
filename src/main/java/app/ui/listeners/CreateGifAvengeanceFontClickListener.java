/*
 * Makes Avengeance the active font on the GIF creation screen, driving the CreateGifActivity
 * passed in. A click resets the backgrounds of all twenty-two option layouts, presses only
 * avengenceLayout, loads the Avengeance font file into the animated and plain text views and
 * reapplies the activity's current animation. The listener keeps no state of its own beyond the
 * activity reference.
 */
package app.ui.listeners;

import android.view.View;

import com.norbenex.gifeditor.activities.CreateGifActivity;
import com.norbenex.gifeditor.texttogif.solap.R;
import app.util.ViewEffects;

// Highlights the Avengeance font option, applies its typeface and restarts the text animation.
public class CreateGifAvengeanceFontClickListener implements View.OnClickListener {

    /**
     * The activity that owns the option layouts, text views and animation type this listener
     * changes.
     */
    private final CreateGifActivity activity;

    public CreateGifAvengeanceFontClickListener(CreateGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The whole set is rewritten on every click, so whichever option was pressed before is
        // cleared without the listener knowing which one it was.
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.chillerLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.curlzLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.forteLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.gigiLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.haringtonLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.poiretLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_press,   activity.avengenceLayout);  // Avengeance selected
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.actionjLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.alegreyaLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.bigmcnLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.blazedLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.bleedingLayout);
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
        // The font file name contains spaces and is passed exactly as written; both views share it
        // so the two text views stay alike.
        ViewEffects.setTypeface(activity, "fonts/AVENGEANCE HEROIC AVENGER BI.ttf", activity.animatedText);
        ViewEffects.setTypeface(activity, "fonts/AVENGEANCE HEROIC AVENGER BI.ttf", activity.simpleText);
        // Reapplied after the typeface change so the restarted animation shows the new font, with
        // the animation type left as it was.
        activity.applyAnimation(activity.animationType);
    }
}
