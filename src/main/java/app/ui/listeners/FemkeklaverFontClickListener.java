package app.ui.listeners;

import android.view.View;

import com.norbenex.gifeditor.activities.CreateGifActivity;
import com.norbenex.gifeditor.texttogif.solap.R;
import app.util.ViewEffects;

/**
 * Click handler for the femkeklaver font tile. It highlights that tile, sets the font on both text
 * views and replays the current animation so the preview updates.
 */
public class FemkeklaverFontClickListener implements View.OnClickListener {

    public final CreateGifActivity activity;

    public FemkeklaverFontClickListener(CreateGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Every font tile is reset to the unpressed drawable except femkeklaverLayout, so exactly
        // one tile looks selected. A new font tile must be added to this list in every font
        // listener.
        ViewEffects.applyFirstBackground(activity, R.drawable.box_effkat_unpress, activity.chillerLayout);
        ViewEffects.applyBackground(activity, R.drawable.box_effkat_unpress, activity.curlzLayout);
        ViewEffects.applyBackground(activity, R.drawable.box_effkat_unpress, activity.forteLayout);
        ViewEffects.applyBackground(activity, R.drawable.box_effkat_unpress, activity.gigiLayout);
        ViewEffects.applyBackground(activity, R.drawable.box_effkat_unpress, activity.haringtonLayout);
        ViewEffects.applyBackground(activity, R.drawable.box_effkat_unpress, activity.poiretLayout);
        ViewEffects.applyBackground(activity, R.drawable.box_effkat_unpress, activity.avengenceLayout);
        ViewEffects.applyBackground(activity, R.drawable.box_effkat_unpress, activity.actionjLayout);
        ViewEffects.applyBackground(activity, R.drawable.box_effkat_unpress, activity.alegreyaLayout);
        ViewEffects.applyBackground(activity, R.drawable.box_effkat_unpress, activity.bigmcnLayout);
        ViewEffects.applyBackground(activity, R.drawable.box_effkat_unpress, activity.blazedLayout);
        ViewEffects.applyBackground(activity, R.drawable.box_effkat_unpress, activity.bleedingLayout);
        ViewEffects.applyBackground(activity, R.drawable.box_effkat_unpress, activity.cucumberLayout);
        ViewEffects.applyBackground(activity, R.drawable.box_effkat_press, activity.femkeklaverLayout);
        ViewEffects.applyBackground(activity, R.drawable.box_effkat_unpress, activity.oneLayout);
        ViewEffects.applyBackground(activity, R.drawable.box_effkat_unpress, activity.threeLayout);
        ViewEffects.applyBackground(activity, R.drawable.box_effkat_unpress, activity.fourLayout);
        ViewEffects.applyBackground(activity, R.drawable.box_effkat_unpress, activity.fiveLayout);
        ViewEffects.applyBackground(activity, R.drawable.box_effkat_unpress, activity.sixLayout);
        ViewEffects.applyBackground(activity, R.drawable.box_effkat_unpress, activity.eightLayout);
        ViewEffects.applyBackground(activity, R.drawable.box_effkat_unpress, activity.nineLayout);
        ViewEffects.applyBackground(activity, R.drawable.box_effkat_unpress, activity.elevenLayout);
        // Both text views get the same font file, so the choice holds when the preview switches
        // between animated and plain text.
        ViewEffects.applyAnimatedFont(activity, "fonts/femkeklaver.ttf", activity.animatedText);
        // Fonts are set before the replay below, so the restarted animation uses the new typeface.
        ViewEffects.applyFont(activity, "fonts/femkeklaver.ttf", activity.simpleText);
        // Replay the current animation with the new font
        activity.applyAnimation (activity.animationType);
    }
}
