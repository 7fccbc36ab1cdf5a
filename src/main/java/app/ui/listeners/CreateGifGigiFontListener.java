/*
 * Handles a tap on the Gigi font tile in CreateGifActivity. All 22 listed font layouts are set to
 * the unpressed background except the Gigi layout, which gets the pressed one, so exactly one tile
 * appears selected. fonts/gigi.ttf is then set on both the animated and simple text views. Last,
 * the current animation type is applied again so the preview shows the change. This listener
 * repeats its siblings except for the pressed tile and the font path, so adding a tile means
 * editing every one of them.
 */
package app.ui.listeners;

import android.view.View;

import com.norbenex.gifeditor.activities.CreateGifActivity;
import com.norbenex.gifeditor.texttogif.solap.R;

import app.util.ViewEffects;

/**
 * Listener for Gigi font mode click in CreateGifActivity
 */
public class CreateGifGigiFontListener implements View.OnClickListener {
    /**
     * Supplies the layouts, text views and animation type that this listener changes.
     */
    private final CreateGifActivity activity;

    public CreateGifGigiFontListener(CreateGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clears any previous selection by setting each tile to unpressed, with Gigi as the only
        // pressed tile in the list.
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.chillerLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.curlzLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.forteLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_press, activity.gigiLayout);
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
        // Both text views must get the font, or the animated and static previews would show
        // different typefaces.
        ViewEffects.setTypeface(activity, "fonts/gigi.ttf", activity.animatedText);
        ViewEffects.setTypeface(activity, "fonts/gigi.ttf", activity.simpleText);
        // Restarting with the stored animationType refreshes the preview with the new font, and
        // the chosen animation is kept.
        activity.applyAnimation(activity.animationType);
    }
}
