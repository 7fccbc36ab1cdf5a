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
     * Selecting Forte leaves exactly one font tile highlighted and redraws both preview texts in
     * Forte.
     */
    private final CreateGifActivity activity;

    public CreateGifForteFontListener(CreateGifActivity activity) {
        this.activity = activity;
    }

    /**
     * The highlighting is not tracked anywhere, so every tile is reset on each click. A tile added
     * to the activity needs a line here and in every sibling font listener, or its old highlight
     * stays on.
     */
    @Override
    public void onClick(View v) {
        // Chiller is reset through applyFirstEffectBackground rather than applyEffectBackground,
        // as in every sibling font listener.
        ViewEffects.applyFirstEffectBackground(activity, R.drawable.box_effkat_unpress, activity.chillerLayout);
        ViewEffects.applyEffectBackground(activity, R.drawable.box_effkat_unpress, activity.curlzLayout);
        // This is the only tile set to the pressed drawable.
        ViewEffects.applyEffectBackground(activity, R.drawable.box_effkat_press, activity.forteLayout);
        ViewEffects.applyEffectBackground(activity, R.drawable.box_effkat_unpress, activity.gigiLayout);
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
        // The same font asset goes to both the animated and the simple text, so the two previews
        // never show different fonts.
        ViewEffects.applyAnimatedTextFont(activity, "fonts/forte.ttf", activity.animatedText);
        ViewEffects.applySimpleTextFont(activity, "fonts/forte.ttf", activity.simpleText);
        // Replays the current animation type so the font change shows at once.
        activity.applyAnimation(activity.animationType);
    }
}
