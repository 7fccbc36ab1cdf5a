/*
 * Despite the class name, this click handler selects the actionj font on the GIF creation screen.
 * It resets all twenty-two option layouts on the CreateGifActivity it holds, presses
 * actionjLayout, sets fonts/actionj.ttf on the animated and plain text views, and reapplies the
 * activity's current animation. It keeps no state between clicks.
 */
package app.ui.listeners;

import android.view.View;

import com.norbenex.gifeditor.activities.CreateGifActivity;
import com.norbenex.gifeditor.texttogif.solap.R;
import app.util.ViewEffects;

// Highlights the ActionJ font option, applies its typeface and restarts the text animation.
public class CreateGifDefaultFontClickListener implements View.OnClickListener {

    /**
     * The activity whose layouts, text views and animation type are used on every click.
     */
    private final CreateGifActivity activity;

    public CreateGifDefaultFontClickListener(CreateGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Each click rewrites every option's background, so the previously pressed option is
        // cleared without being tracked, and exactly one layout remains pressed.
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.chillerLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.curlzLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.forteLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.gigiLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.haringtonLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.poiretLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.avengenceLayout);
        // ActionJ selected
        ViewEffects.setBackground(activity, R.drawable.box_effkat_press,   activity.actionjLayout);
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
        // Apply the ActionJ font
        ViewEffects.setTypeface(activity, "fonts/actionj.ttf", activity.animatedText);
        // The plain text view gets the same font as the animated one, so both stay in step.
        ViewEffects.setTypeface(activity, "fonts/actionj.ttf", activity.simpleText);
        // Must come after both typeface calls so the animation runs on text in the new font; it
        // keeps the current animation type.
        activity.applyAnimation(activity.animationType);
    }
}
