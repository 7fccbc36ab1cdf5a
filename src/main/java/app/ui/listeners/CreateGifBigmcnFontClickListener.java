/*
 * Makes Bigmcn the active font on the GIF creation screen through the CreateGifActivity it
 * receives. On each click all twenty-two option layouts are set back to the unpress drawable
 * except bigmcnLayout, which gets the press drawable. The Bigmcn font is then set on both text
 * views, and the activity's current animation is applied again so the preview uses it.
 */
package app.ui.listeners;

import android.view.View;

import com.norbenex.gifeditor.activities.CreateGifActivity;
import com.norbenex.gifeditor.texttogif.solap.R;
import app.util.ViewEffects;

// Highlights the Bigmcn font option, applies its typeface and restarts the text animation.
public class CreateGifBigmcnFontClickListener implements View.OnClickListener {

    /**
     * The activity whose UI fields this listener updates; the listener holds no other state.
     */
    private final CreateGifActivity activity;

    public CreateGifBigmcnFontClickListener(CreateGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Writing all options every time keeps the rule that exactly one layout shows as pressed,
        // whatever the previous selection was.
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.chillerLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.curlzLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.forteLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.gigiLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.haringtonLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.poiretLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.avengenceLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.actionjLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.alegreyaLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_press,   activity.bigmcnLayout);      // Bigmcn selected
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
        // The same font path goes to the animated and the plain text view, so they never show
        // different fonts.
        ViewEffects.setTypeface(activity, "fonts/Bigmcn.ttf", activity.animatedText);
        ViewEffects.setTypeface(activity, "fonts/Bigmcn.ttf", activity.simpleText);
        // Comes after the typeface calls, so the animation is applied to text already in the new
        // font; animationType is read, not changed.
        activity.applyAnimation(activity.animationType);
    }
}
