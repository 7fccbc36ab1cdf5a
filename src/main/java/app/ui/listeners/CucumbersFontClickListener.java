/*
 * Handles a tap on the cucumbers font tile. It highlights only cucumberLayout of the 22 font tiles
 * and loads fonts/attack of the cucumbers.ttf into the animated and simple text views. It then
 * reapplies the activity's selected animation. Everything changed belongs to the activity; the
 * listener keeps only that reference.
 */
package app.ui.listeners;

import android.view.View;

import com.norbenex.gifeditor.activities.CreateGifActivity;
import com.norbenex.gifeditor.texttogif.solap.R;

import app.util.ViewEffects;

public class CucumbersFontClickListener implements View.OnClickListener {

    /**
     * Activity whose fields are read and written on every click; its layouts and text views must
     * be non-null by then, as nothing here checks them.
     */
    public final CreateGifActivity activity;

    public CucumbersFontClickListener(CreateGifActivity activity) {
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
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.bleedingLayout);
        // cucumberLayout is the single tile set to the pressed drawable while the other 21 go back
        // to unpressed; the list must match the activity's font tiles to keep one highlight.
        ViewEffects.setBackground(activity, R.drawable.box_effkat_press, activity.cucumberLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.femkeklaverLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.oneLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.threeLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.fourLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.fiveLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.sixLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.eightLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.nineLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.elevenLayout);
        // The asset path contains spaces and must match the file name under fonts exactly.
        ViewEffects.setTypeface(activity, "fonts/attack of the cucumbers.ttf", activity.animatedText);
        ViewEffects.setTypeface(activity, "fonts/attack of the cucumbers.ttf", activity.simpleText);
        // The current animation code goes back into applyAnimation, so the animation plays again
        // with the cucumbers font.
        activity.applyAnimation(activity.animationType);
    }
}
