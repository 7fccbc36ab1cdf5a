/*
 * Handles a tap on the Harrington font tile in CreateGifActivity. Every one of the 22 listed font
 * layouts gets the unpressed background except the Harrington layout, which is given the pressed
 * one, so the highlight moves to this tile. The typeface from fonts/harington.ttf is then applied
 * to the animated and simple text views. The stored animation type is run again so the preview
 * shows the new font. New tiles must be added here and to all sibling font listeners to keep the
 * highlight consistent.
 */
package app.ui.listeners;

import android.view.View;

import com.norbenex.gifeditor.activities.CreateGifActivity;
import com.norbenex.gifeditor.texttogif.solap.R;

import app.util.ViewEffects;

/**
 * Listener for Harrington font mode click in CreateGifActivity
 */
public class CreateGifHarringtonFontListener implements View.OnClickListener {
    /**
     * Holds the public views and state of CreateGifActivity that the click changes.
     */
    private final CreateGifActivity activity;

    public CreateGifHarringtonFontListener(CreateGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Resetting all tiles removes the highlight left by any earlier font choice; only
        // haringtonLayout receives box_effkat_press.
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.chillerLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.curlzLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.forteLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.gigiLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_press, activity.haringtonLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.poiretLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.avengenceLayout);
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
        // The asset path spelled "harington.ttf" must match the file name in the assets fonts
        // folder exactly.
        ViewEffects.setTypeface(activity, "fonts/harington.ttf", activity.animatedText);
        ViewEffects.setTypeface(activity, "fonts/harington.ttf", activity.simpleText);
        // Reapplying activity.animationType redraws the animated preview with the new typeface.
        activity.applyAnimation(activity.animationType);
    }
}
