/*
 * Handles a tap on the font tile tied to fonts/nine.ttf in CreateGifActivity. A click sets the
 * unpress drawable on twenty-one font tiles and the press drawable on nineLayout alone, so only
 * that tile looks selected afterward. Both animatedText and simpleText then receive the nine.ttf
 * typeface from assets. The activity's current animationType is handed back to applyAnimation,
 * which brings the effect picked by a listener such as ZoomInEffectListener back into use with
 * this font.
 */
package app.ui.listeners;

import android.view.View;

import app.util.ViewEffects;
import com.norbenex.gifeditor.activities.CreateGifActivity;
import com.norbenex.gifeditor.texttogif.solap.R;

public class FontNineListener implements View.OnClickListener {

    /**
     * This is the activity whose public layouts and text views this listener changes in place. It
     * is fixed at construction.
     */
    private final CreateGifActivity activity;

    public FontNineListener(CreateGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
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
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.fiveLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.sixLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.eightLayout);
        // nineLayout is the single press drawable in this list. eightLayout, which the eight
        // listener presses, is reset just above.
        ViewEffects.setBackground(activity, R.drawable.box_effkat_press, activity.nineLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.elevenLayout);
        // Typefaces are set on both views first, so the effect that applyAnimation picks up
        // already uses nine.ttf.
        ViewEffects.setTypeface(activity,"fonts/nine.ttf", activity.animatedText);
        ViewEffects.setTypeface(activity,"fonts/nine.ttf",activity.simpleText);
        // If an effect listener ran earlier, this receives its stored type. For example, after a
        // zoom-in tap the value is 11.
        activity.applyAnimation(activity.animationType);
    }

}
