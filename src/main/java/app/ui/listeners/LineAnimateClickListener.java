/*
 * Handles a tap on the line animation tile. It hides the plain text view and highlights only
 * animLayout3 among the 16 effect and animation tiles. It then makes the animated text view use
 * the line effect. The choice is saved on the activity as animationType 3, which font changes
 * later feed back to applyAnimation.
 */
package app.ui.listeners;

import android.annotation.TargetApi;
import android.view.View;

import com.norbenex.gifeditor.activities.CreateGifActivity;
import com.norbenex.gifeditor.texttogif.solap.R;

import app.ui.listeners.animtext.types.AnimateType;
import app.util.ViewEffects;

public class LineAnimateClickListener implements View.OnClickListener {
    public final CreateGifActivity activity;

    public LineAnimateClickListener(CreateGifActivity activity) {
        this.activity = activity;
    }

    @Override
    @TargetApi(16)
    public void onClick(View view) {
        // The line effect is drawn by animatedText, so the plain view is taken out of the layout.
        activity.simpleText.setVisibility(View.GONE);

        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.animLayout1);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.animLayout2);
        // Only the third effect tile gets the pressed drawable; the other seven effect tiles and
        // all eight view-animation tiles are reset.
        ViewEffects.setBackground(activity, R.drawable.box_effkat_press, activity.animLayout3);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.animLayout4);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.animLayout5);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.animLayout6);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.animLayout8);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.animLayout9);

        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.rotateLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.zoomInLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.zoomOutLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.blinkLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.squeezLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.fadeOutLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.slideDownLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.slideUpLayout);

        // Running view animations are cleared from both views first, so nothing from the previous
        // mode carries over.
        activity.simpleText.clearAnimation();
        activity.animatedText.setVisibility(View.VISIBLE);
        activity.animatedText.clearAnimation();
        // The animated view is emptied and nothing here refills it.
        activity.animatedText.setText("");
        // Code 3 stands for the line effect in the activity's animationType field.
        activity.animationType = 3;
        activity.animatedText.setAnimateType(AnimateType.LINE);

    }
}
