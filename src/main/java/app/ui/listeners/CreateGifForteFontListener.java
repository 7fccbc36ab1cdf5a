/*
 * Handles a tap on the Forte font tile in CreateGifActivity. It gives the 22 listed font layouts
 * the unpressed box background and the Forte layout the pressed one, so only one tile looks
 * selected. It then loads fonts/forte.ttf onto both the animated and the simple text views.
 * Finally it runs the current animation type again so the preview uses the new font. A new font
 * tile must be added to this list and to every sibling listener, or its highlight will stay on
 * after another font is chosen.
 */
package app.ui.listeners;

import android.view.View;

import com.norbenex.gifeditor.activities.CreateGifActivity;
import com.norbenex.gifeditor.texttogif.solap.R;

import app.util.ViewEffects;

/**
 * Listener for Forte font mode click in CreateGifActivity
 */
public class CreateGifForteFontListener implements View.OnClickListener {
    /**
     * Activity whose public layout, text view and animation fields are read on each click.
     */
    private final CreateGifActivity activity;

    public CreateGifForteFontListener(CreateGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Every tile is reset in the same call sequence and Forte is the one given
        // box_effkat_press, so a tile highlighted by an earlier click is cleared.
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.chillerLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.curlzLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_press, activity.forteLayout);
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
        // The same asset path is applied to both text views, so the animated and simple previews
        // always show the same typeface.
        ViewEffects.setTypeface(activity, "fonts/forte.ttf", activity.animatedText);
        ViewEffects.setTypeface(activity, "fonts/forte.ttf", activity.simpleText);
        // Reapplying activity.animationType after the typeface change makes the running animation
        // show the new font and keeps the chosen animation type unchanged.
        activity.applyAnimation(activity.animationType);
    }
}
