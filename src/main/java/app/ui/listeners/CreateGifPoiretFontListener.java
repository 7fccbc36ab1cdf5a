/*
 * Handles a tap on the Poiret font tile in CreateGifActivity. The 22 listed font layouts all
 * receive the unpressed background except the Poiret layout, which receives the pressed one, so
 * the tiles show a single selection. fonts/PoiretOne-Regular.ttf is loaded onto both the animated
 * and the simple text views. The activity's current animation type is then applied again so the
 * preview uses the font. Because each font listener repeats this full list, a new tile must be
 * added to all of them.
 */
package app.ui.listeners;

import android.view.View;

import com.norbenex.gifeditor.activities.CreateGifActivity;
import com.norbenex.gifeditor.texttogif.solap.R;

import app.util.ViewEffects;

/**
 * Listener for Poiret font mode click in CreateGifActivity
 */
public class CreateGifPoiretFontListener implements View.OnClickListener {
    /**
     * Source of the tile layouts, text views and animationType used on each click.
     */
    private final CreateGifActivity activity;

    public CreateGifPoiretFontListener(CreateGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Every tile is reset here, and poiretLayout is the only one given the pressed drawable,
        // so whichever tile was selected before is cleared.
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.chillerLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.curlzLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.forteLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.gigiLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.haringtonLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_press, activity.poiretLayout);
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
        // Both previews get the same PoiretOne-Regular typeface so the animated and static text
        // match.
        ViewEffects.setTypeface(activity, "fonts/PoiretOne-Regular.ttf", activity.animatedText);
        ViewEffects.setTypeface(activity, "fonts/PoiretOne-Regular.ttf", activity.simpleText);
        // Running the stored animation again makes the font change visible in the animated
        // preview.
        activity.applyAnimation(activity.animationType);
    }
}
