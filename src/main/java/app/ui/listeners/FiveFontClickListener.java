/*
 * Handles a tap on the "five" font tile. It highlights that tile, resets the other font tiles to
 * the unpressed background, and hands the fonts/five.ttf asset path to ViewEffects.setTypeface for
 * both the animated and the plain text view. It then replays the current effect. The effect
 * listeners record their choice in the activity's animationType, so the font change keeps
 * whichever effect was last selected.
 */
package app.ui.listeners;

import android.view.View;

import app.util.ViewEffects;
import com.norbenex.gifeditor.activities.CreateGifActivity;
import com.norbenex.gifeditor.texttogif.solap.R;

public class FiveFontClickListener implements View.OnClickListener {
    /**
     * Activity that owns the font tiles, both text views and the animationType code that this
     * listener reads.
     */
    private final CreateGifActivity activity;

    public FiveFontClickListener(CreateGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.chillerLayout);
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
        // fiveLayout is the only tile given the pressed background. The rest are reset so the
        // previous font's highlight disappears.
        ViewEffects.setBackground(activity, R.drawable.box_effkat_press, activity.fiveLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.sixLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.eightLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.nineLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.elevenLayout);

        // Both text views receive the font because the effect listeners switch between them:
        // rotate shows simpleText, while anvil and sparkle show animatedText.
        ViewEffects.setTypeface(activity, "fonts/five.ttf", activity.animatedText);
        ViewEffects.setTypeface(activity, "fonts/five.ttf", activity.simpleText);
        // Replays the effect stored in animationType so the new font appears with the same effect.
        // For example, after a rotate tap the value is 9.
        activity.applyAnimation(activity.animationType);
    }
}
