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
     * Selecting Poiret leaves exactly one font tile highlighted and redraws both preview texts in
     * PoiretOne-Regular.
     */
    private final CreateGifActivity activity;

    public CreateGifPoiretFontListener(CreateGifActivity activity) {
        this.activity = activity;
    }

    /**
     * With no stored selection, every tile is reset on each click. A tile added elsewhere needs a
     * line here and in all sibling font listeners, or its highlight persists.
     */
    @Override
    public void onClick(View v) {
        // Chiller is reset through applyFirstEffectBackground, like the sibling listeners.
        ViewEffects.applyFirstEffectBackground(activity, R.drawable.box_effkat_unpress, activity.chillerLayout);
        ViewEffects.applyEffectBackground(activity, R.drawable.box_effkat_unpress, activity.curlzLayout);
        ViewEffects.applyEffectBackground(activity, R.drawable.box_effkat_unpress, activity.forteLayout);
        ViewEffects.applyEffectBackground(activity, R.drawable.box_effkat_unpress, activity.gigiLayout);
        ViewEffects.applyEffectBackground(activity, R.drawable.box_effkat_unpress, activity.haringtonLayout);
        // This is the only tile given the pressed drawable.
        ViewEffects.applyEffectBackground(activity, R.drawable.box_effkat_press, activity.poiretLayout);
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
        // Both previews get the same font asset, keeping them in step.
        ViewEffects.applyAnimatedTextFont(activity, "fonts/PoiretOne-Regular.ttf", activity.animatedText);
        ViewEffects.applySimpleTextFont(activity, "fonts/PoiretOne-Regular.ttf", activity.simpleText);
        // Reapplies the current animation so the new font shows without waiting.
        activity.applyAnimation(activity.animationType);
    }
}
