package app.ui.listeners;

import android.view.View;

import com.norbenex.gifeditor.activities.CreateGifActivity;
import com.norbenex.gifeditor.texttogif.solap.R;

import app.util.ViewEffects;

/**
 * Listener for Harrington font mode click in CreateGifActivity
 */
public class CreateGifHarringtonFontListener implements View.OnClickListener {
    private final CreateGifActivity activity;

    public CreateGifHarringtonFontListener(CreateGifActivity activity) {
        this.activity = activity;
    }

    /**
     * Selecting Harrington leaves one font tile highlighted and redraws both preview texts in the
     * harington.ttf font.
     */
    @Override
    public void onClick(View v) {
        // All tiles are reset on every click because the selection is not stored. Any new tile
        // needs a line here and in each sibling font listener, or an old highlight lingers.
        ViewEffects.applyFirstEffectBackground(activity, R.drawable.box_effkat_unpress, activity.chillerLayout);
        ViewEffects.applyEffectBackground(activity, R.drawable.box_effkat_unpress, activity.curlzLayout);
        ViewEffects.applyEffectBackground(activity, R.drawable.box_effkat_unpress, activity.forteLayout);
        ViewEffects.applyEffectBackground(activity, R.drawable.box_effkat_unpress, activity.gigiLayout);
        // This is the only tile given the pressed drawable.
        ViewEffects.applyEffectBackground(activity, R.drawable.box_effkat_press, activity.haringtonLayout);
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
        // The same asset path is used for both previews, so they cannot diverge.
        ViewEffects.applyAnimatedTextFont(activity, "fonts/harington.ttf", activity.animatedText);
        ViewEffects.applySimpleTextFont(activity, "fonts/harington.ttf", activity.simpleText);
        // Replays the current animation type so the font change appears immediately.
        activity.applyAnimation(activity.animationType);
    }
}
