package app.ui.listeners;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.norbenex.gifeditor.activities.CreateGifActivity;
import com.norbenex.gifeditor.texttogif.solap.R;

/**
 * Rotate effect entry. Unlike the text-effect listeners, it hides the animated view and runs a
 * view animation on the plain text view.
 */
public class RotateClickListener implements View.OnClickListener {
    private final CreateGifActivity activity;

    public RotateClickListener(CreateGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.animatedText.setVisibility(View.GONE);
        // Only rotateLayout gets box_effkat_press and every other effect box gets
        // box_effkat_unpress, so one effect looks chosen.
        h.c.a.a.a.u(activity, R.drawable.box_effkat_unpress, activity.animLayout1);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_unpress, activity.animLayout2);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_unpress, activity.animLayout3);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_unpress, activity.animLayout4);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_unpress, activity.animLayout5);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_unpress, activity.animLayout6);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_unpress, activity.animLayout8);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_unpress, activity.animLayout9);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_press, activity.rotateLayout);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_unpress, activity.zoomInLayout);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_unpress, activity.zoomOutLayout);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_unpress, activity.blinkLayout);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_unpress, activity.squeezLayout);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_unpress, activity.fadeOutLayout);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_unpress, activity.slideDownLayout);
        h.c.a.a.a.t(activity, R.drawable.box_effkat_unpress, activity.slideUpLayout);

        activity.simpleText.setVisibility(View.VISIBLE);
        // The animated view's running animation is cleared even though the view is now hidden.
        activity.animatedText.clearAnimation();
        activity.simpleText.setText("");
        // 9 is what font listeners later pass to applyAnimation, so it must match this rotate
        // choice.
        activity.animationType = 9;
        // R.anim.rotate is loaded anew on every click.
        activity.simpleText.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.rotate));
    }
}
