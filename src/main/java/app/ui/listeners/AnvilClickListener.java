/*
 * Handles a tap on the anvil effect tile of the text-to-GIF screen. It hides the plain text view,
 * marks only animLayout9 as pressed among the effect tiles, and switches the animated text view to
 * the ANVIL type. It writes the activity's shared fields directly, including animationType, which
 * the font listeners later pass to applyAnimation to replay the chosen effect.
 */
package app.ui.listeners;

import android.annotation.SuppressLint;
import android.view.View;

import app.ui.listeners.animtext.types.AnimateType;
import app.util.ViewEffects;
import com.norbenex.gifeditor.activities.CreateGifActivity;
import com.norbenex.gifeditor.texttogif.solap.R;

public class AnvilClickListener implements View.OnClickListener {
    /**
     * Activity whose views and fields this listener changes; kept for as long as the listener
     * exists.
     */
    private final CreateGifActivity activity;

    public AnvilClickListener(CreateGifActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(View v) {
        // The anvil effect plays on animatedText, so the plain text view is hidden and only
        // animatedText shows the text.
        activity.simpleText.setVisibility(View.GONE);

        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.animLayout1);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.animLayout2);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.animLayout3);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.animLayout4);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.animLayout5);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.animLayout6);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.animLayout8);
        // Here animLayout9 is the anvil tile. Every other effect tile gets the unpressed
        // background, so a single tile appears selected.
        ViewEffects.setBackground(activity, R.drawable.box_effkat_press, activity.animLayout9);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.rotateLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.zoomInLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.zoomOutLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.blinkLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.squeezLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.fadeOutLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.slideDownLayout);
        ViewEffects.setBackground(activity, R.drawable.box_effkat_unpress, activity.slideUpLayout);

        // Cancels any animation still attached to simpleText, such as rotate, before the view
        // stays hidden.
        activity.simpleText.clearAnimation();
        activity.animatedText.setVisibility(View.VISIBLE);
        activity.animatedText.clearAnimation();
        activity.animatedText.setText("");
        // Code 8 is stored so that a later font change calls applyAnimation(8) and brings this
        // effect back.
        activity.animationType = 8;
        activity.animatedText.setAnimateType(AnimateType.ANVIL);
    }
}
