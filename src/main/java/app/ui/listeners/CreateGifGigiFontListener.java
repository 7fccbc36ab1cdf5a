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
     * Selecting Gigi leaves exactly one font tile highlighted and redraws both preview texts in
     * Gigi.
     */
    private final CreateGifActivity activity;

    public CreateGifGigiFontListener(CreateGifActivity activity) {
        this.activity = activity;
    }

    /**
     * Every tile is reset on each click because no selection is stored. A new tile must be added
     * here and in each sibling font listener, or a stale highlight remains.
     */
    @Override
    public void onClick(View v) {
        // Chiller goes through applyFirstEffectBackground, matching the other font listeners.
        ViewEffects.applyFirstEffectBackground(activity, R.drawable.box_effkat_unpress, activity.chillerLayout);
        ViewEffects.applyEffectBackground(activity, R.drawable.box_effkat_unpress, activity.curlzLayout);
        ViewEffects.applyEffectBackground(activity, R.drawable.box_effkat_unpress, activity.forteLayout);
        // This is the only tile set to the pressed drawable.
        ViewEffects.applyEffectBackground(activity, R.drawable.box_effkat_press, activity.gigiLayout);
        ViewEffects.applyEffectBackground(activity, R.drawable.box_effkat_unpress, activity.haringtonLayout);
        ViewEffects.applyEffectBackground(activity, R.drawable.box_effkat_unpress, activity.poiretLayout);
        ViewEffects.applyEffectBackground(activity, R.drawable.box_effkat_unpress, activity.avengenceLayout);
        ViewEffects.applyEffectBackground(activity, R.drawable.box_effkat_unpress, activity.actionjLayout);
        ViewEffects.applyEffectBackground(activity, R.drawable.box_effkat_unpress, activity.alegreyaLayout);
        ViewEffects.applyEffectBackground(activity, R.drawable.box_effkat_unpress, activity.bigmcnLayout);
        ViewEffects.applyEffectBackground(activity, R.drawable.box_effkat_unpress, activity.blazedLayout);
        ViewEffects.applyEffectBackground(activity, R.drawable.box_effkat_unpress, activity.bleedingLayout);
        ViewEffects.applyEffectBackground(activity, R.drawable.box_effkat_unpress, activity.cucumberLayout);
        ViewEffects.applyEffectBackground(activity, R.drawable.box_effkat_unpress, activity.femkeklaverLayout);
        ViewEffects.applyEffectBackground(activity, R.drawable.box_effkat_unpress, activity.oneLayout);
        ViewEffects.applyEffectBackground(activity, R.drawable.box_effkat_unpress, activity.threeLayout);
        ViewEffects.applyEffectBackground(activity, R.drawable.box_effkat_unpress, activity.fourLayout);
        ViewEffects.applyEffectBackground(activity, R.drawable.box_effkat_unpress, activity.fiveLayout);
        ViewEffects.applyEffectBackground(activity, R.drawable.box_effkat_unpress, activity.sixLayout);
        ViewEffects.applyEffectBackground(activity, R.drawable.box_effkat_unpress, activity.eightLayout);
        ViewEffects.applyEffectBackground(activity, R.drawable.box_effkat_unpress, activity.nineLayout);
        ViewEffects.applyEffectBackground(activity, R.drawable.box_effkat_unpress, activity.elevenLayout);
        // One font asset is used for both previews, so they stay consistent.
        ViewEffects.applyAnimatedTextFont(activity, "fonts/gigi.ttf", activity.animatedText);
        ViewEffects.applySimpleTextFont(activity, "fonts/gigi.ttf", activity.simpleText);
        // Reapplies the current animation so the new font is visible straight away.
        activity.applyAnimation(activity.animationType);
    }
}
