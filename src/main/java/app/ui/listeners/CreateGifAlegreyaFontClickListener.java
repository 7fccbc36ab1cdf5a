/*
 * Makes Alegreya the active font on the GIF creation screen, working only through fields and
 * methods of the CreateGifActivity it is given. Each click resets all twenty-two font option
 * layouts, gives the Alegreya layout the press drawable, sets one font file on both text views and
 * then reapplies the current animation. Nothing is kept between clicks, so a repeated click just
 * redoes the same steps.
 */
package app.ui.listeners;

import android.view.View;

import com.norbenex.gifeditor.activities.CreateGifActivity;
import com.norbenex.gifeditor.texttogif.solap.R;
import app.util.ViewEffects;

// Highlights the Alegreya font option, applies its typeface and restarts the text animation.
public class CreateGifAlegreyaFontClickListener implements View.OnClickListener {

    /**
     * The activity whose option layouts, text views and animation state every click reads and
     * changes.
     */
    private final CreateGifActivity activity;

    public CreateGifAlegreyaFontClickListener(CreateGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Every option is reset on each click, not just the one chosen before, so no record of the
        // old choice is needed and exactly one layout ends up with the press drawable.
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.chillerLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.curlzLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.forteLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.gigiLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.haringtonLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.poiretLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.avengenceLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.actionjLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_press,   activity.alegreyaLayout);   // Alegreya selected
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
        // Both text views get the same font path, so the animated text and the plain text always
        // show the same font.
        ViewEffects.setTypeface(activity, "fonts/Alegreya-BlackItalic.otf", activity.animatedText);
        ViewEffects.setTypeface(activity, "fonts/Alegreya-BlackItalic.otf", activity.simpleText);
        // Runs last so the animation works on views that already have the new typeface; it passes
        // the activity's current animationType back in, so the chosen animation is kept.
        activity.applyAnimation(activity.animationType);
    }
}
