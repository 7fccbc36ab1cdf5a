package app.ui.listeners;

import android.view.View;

import app.ui.listeners.animtext.types.AnimateType;
import com.norbenex.gifeditor.activities.CreateGifActivity;
import com.norbenex.gifeditor.texttogif.solap.R;

/**
 * Sparkle effect entry. It hides the plain view and gives the animated view the SPARKLE type.
 */
public class SparkleClickListener implements View.OnClickListener {
    private final CreateGifActivity activity;

    public SparkleClickListener(CreateGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.simpleText.setVisibility(View.GONE);
        // Only animLayout8 gets box_effkat_press and every other effect box gets
        // box_effkat_unpress, so a single effect looks chosen. A new effect box must be added to
        // every effect listener.
        h.c.a.a.a.u(activity, R.drawable.box_effkat_unpress, activity.animLayout1);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_unpress, activity.animLayout2);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_unpress, activity.animLayout3);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_unpress, activity.animLayout4);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_unpress, activity.animLayout5);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_unpress, activity.animLayout6);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_press, activity.animLayout8);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_unpress, activity.animLayout9);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_unpress, activity.rotateLayout);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_unpress, activity.zoomInLayout);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_unpress, activity.zoomOutLayout);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_unpress, activity.blinkLayout);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_unpress, activity.squeezLayout);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_unpress, activity.fadeOutLayout);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_unpress, activity.slideDownLayout);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_unpress, activity.slideUpLayout);

        activity.simpleText.clearAnimation();
        activity.animatedText.setVisibility(View.VISIBLE);
        activity.animatedText.clearAnimation();
        activity.animatedText.setText("");
        // 7 is what font listeners later hand to applyAnimation, so it must stay in step with
        // SPARKLE.
        activity.animationType = 7;
        activity.animatedText.setAnimateType(AnimateType.SPARKLE);
    }
}
