package app.ui.listeners;

import android.annotation.SuppressLint;
import android.view.View;

import app.ui.listeners.animtext.types.AnimateType;
import com.norbenex.gifeditor.activities.CreateGifActivity;
import com.norbenex.gifeditor.texttogif.solap.R;

/**
 * Anvil effect entry. It hides the plain view and gives the animated view the ANVIL type.
 */
public class AnvilClickListener implements View.OnClickListener {
    private final CreateGifActivity activity;

    public AnvilClickListener(CreateGifActivity activity) {
        this.activity = activity;
    }

    /**
     * Lint's NewApi check is off for this method, so calls added here are not checked against the
     * minimum SDK.
     */
    @Override
    @SuppressLint("NewApi")
    public void onClick(View v) {
        activity.simpleText.setVisibility(View.GONE);

        // Only animLayout9 gets box_effkat_press and every other effect box gets
        // box_effkat_unpress, so one effect looks chosen.
        h.c.a.a.a.u(activity, R.drawable.box_effkat_unpress, activity.animLayout1);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_unpress, activity.animLayout2);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_unpress, activity.animLayout3);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_unpress, activity.animLayout4);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_unpress, activity.animLayout5);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_unpress, activity.animLayout6);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_unpress, activity.animLayout8);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_press, activity.animLayout9);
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
        // 8 is what font listeners later pass to applyAnimation, so it must match ANVIL.
        activity.animationType = 8;
        activity.animatedText.setAnimateType(AnimateType.ANVIL);
    }
}
