/*
 * Handles a click on the eleven font tile of CreateGifActivity, working entirely through the
 * activity's public fields and ViewEffects.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import com.norbenex.gifeditor.activities.CreateGifActivity;
import com.norbenex.gifeditor.texttogif.solap.R;

import app.util.ViewEffects;

/**
 * Font tile for fonts/eleven.ttf. It marks only its own tile, gives both text views the font and
 * replays the current effect.
 */
public class ElevenFontListener implements View.OnClickListener {

    private final CreateGifActivity activity;

    public ElevenFontListener(CreateGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This array has to name every font tile; a tile left out here would keep the pressed
        // background from an earlier choice.
        for (RelativeLayout tile : new RelativeLayout[]{activity.chillerLayout, activity.curlzLayout, activity.forteLayout,
                activity.gigiLayout, activity.haringtonLayout, activity.poiretLayout, activity.avengenceLayout,
                activity.actionjLayout, activity.alegreyaLayout, activity.bigmcnLayout, activity.blazedLayout,
                activity.bleedingLayout, activity.cucumberLayout, activity.femkeklaverLayout, activity.oneLayout,
                activity.threeLayout, activity.fourLayout, activity.fiveLayout, activity.sixLayout, activity.eightLayout,
                activity.nineLayout, activity.elevenLayout}) {
            // Compares by identity with elevenLayout rather than with the clicked view v, so the
            // pressed mark follows that field whichever view carries this listener.
            ViewEffects.setBackground(activity, tile == activity.elevenLayout ? R.drawable.box_effkat_press : R.drawable.box_effkat_unpress, tile);
        }
        ViewEffects.setTypeface(activity, "fonts/eleven.ttf", activity.animatedText);
        ViewEffects.setTypeface(activity, "fonts/eleven.ttf", activity.simpleText);
        // Runs after both typefaces are set, so the replayed effect shows the new font.
        activity.applyAnimation(activity.animationType);
    }
}
