package app.ui.listeners;

import android.view.View;

import com.norbenex.gifeditor.activities.CreateGifActivity;
import com.norbenex.gifeditor.texttogif.solap.R;

/**
 * Font entry for fonts/four.ttf. It marks its own box as chosen, gives both text views that font,
 * and keeps the current animation.
 */
public class FourFontClickListener implements View.OnClickListener {
    private final CreateGifActivity activity;

    public FourFontClickListener(CreateGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only fourLayout is passed box_effkat_press and every other font box gets
        // box_effkat_unpress, so one font shows as chosen. A new font box must be added to this
        // list in every font listener, or its highlight stays on after another font is picked.
        h.c.a.a.a.u(activity, R.drawable.box_effkat_unpress, activity.chillerLayout);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_unpress, activity.curlzLayout);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_unpress, activity.forteLayout);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_unpress, activity.gigiLayout);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_unpress, activity.haringtonLayout);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_unpress, activity.poiretLayout);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_unpress, activity.avengenceLayout);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_unpress, activity.actionjLayout);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_unpress, activity.alegreyaLayout);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_unpress, activity.bigmcnLayout);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_unpress, activity.blazedLayout);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_unpress, activity.bleedingLayout);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_unpress, activity.cucumberLayout);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_unpress, activity.femkeklaverLayout);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_unpress, activity.oneLayout);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_unpress, activity.threeLayout);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_press, activity.fourLayout);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_unpress, activity.fiveLayout);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_unpress, activity.sixLayout);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_unpress, activity.eightLayout);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_unpress, activity.nineLayout);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_unpress, activity.elevenLayout);

        // Both views take the same file, so switching between animated and plain text keeps the
        // font.
        h.c.a.a.a.w(activity, "fonts/four.ttf", activity.animatedText);
        h.c.a.a.a.v(activity, "fonts/four.ttf", activity.simpleText);
        // The stored animationType is passed back unchanged, so picking a font never changes the
        // chosen effect.
        activity.applyAnimation(activity.animationType);
    }
}
