/*
 * Click handler that selects the Curlz font on the create-gif screen, mirroring the Chiller
 * listener with a different pressed box and font file. Everything it touches is a public field of
 * the activity, so those views must exist before the first click.
 */
package app.ui.listeners;

import android.view.View;

import com.norbenex.gifeditor.activities.CreateGifActivity;
import com.norbenex.gifeditor.texttogif.solap.R;

import app.util.ViewEffects;

/**
 * Keeps only the activity; no font state lives in the listener itself.
 */
public class CreateGifCurlzFontClick implements View.OnClickListener {

    public final CreateGifActivity activity;

    public CreateGifCurlzFontClick(CreateGifActivity createGifActivity) {
        activity = createGifActivity;
    }


    @Override
    public void onClick(View v) {
        // Only curlzLayout gets the pressed drawable and the other 21 font boxes are reset, so
        // exactly one of the 22 font boxes looks selected after the click.
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.chillerLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_press, activity.curlzLayout);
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
        // Applying the font file to both the animated and the simple text views keeps them
        // matching whichever one is shown.
        ViewEffects.setTypeface(activity, "fonts/curlz.ttf", activity.animatedText);
        ViewEffects.setTypeface(activity, "fonts/curlz.ttf", activity.simpleText);
        // Reapplies the stored animationType after the font swap, so the preview keeps the
        // animation last chosen through the animation listeners.
        activity.applyAnimation(activity.animationType);
    }
}
