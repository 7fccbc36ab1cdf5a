/*
 * Click handler that selects the Chiller font on the create-gif screen: it highlights the Chiller
 * box, resets the other font boxes, puts the Chiller typeface on both preview text views, then
 * reruns the chosen animation. All the state it touches is public fields of the activity, so those
 * views must exist before a click arrives.
 */
package app.ui.listeners;

import android.annotation.SuppressLint;
import android.view.View;

import com.norbenex.gifeditor.activities.CreateGifActivity;
import com.norbenex.gifeditor.texttogif.solap.R;

import app.util.ViewEffects;

public class CreateGifChillerFontClick implements View.OnClickListener {

    public final CreateGifActivity activity;

    public CreateGifChillerFontClick(CreateGifActivity createGifActivity) {
        activity = createGifActivity;
    }


    /**
     * Suppresses lint's newer-API warning for onClick; the Curlz listener, otherwise the same,
     * carries no such annotation.
     */
    @SuppressLint("NewApi")
    @Override
    public void onClick(View view) {
        // One pressed box and 21 unpressed ones act like a radio group; a font box added to the
        // screen must be added here and in the Curlz listener too, or its highlight stays on after
        // another font is picked.
        ViewEffects.setBackground(activity, R.drawable.box_effkat_press, activity.chillerLayout);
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
        // Both text views get the font, so it shows whether the simple or the animated view is
        // visible at the time.
        ViewEffects.setTypeface(activity, "fonts/chiller.ttf", activity.animatedText);
        ViewEffects.setTypeface(activity, "fonts/chiller.ttf", activity.simpleText);
        // Runs after the typeface change and reuses animationType, which the slide listeners set
        // to 16 or 17, so picking a font keeps the current animation.
        activity.applyAnimation(activity.animationType);
    }
}
